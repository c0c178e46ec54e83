// Stand-in for the host IDE's ValidationUtil: shows why a model change was found invalid.
package oracle.modeler.mof.util;

import java.awt.Component;

import javax.swing.JOptionPane;

import oracle.mof.model.ValidationException;

public final class ValidationUtil {
    private ValidationUtil() {
    }

    public static void showValidationException(Component parent, ValidationException e) {
        JOptionPane.showMessageDialog(parent, String.valueOf(e.getMessage()), "Validation", JOptionPane.ERROR_MESSAGE);
    }
}
