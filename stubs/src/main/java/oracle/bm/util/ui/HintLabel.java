// Stand-in for the host IDE's HintLabel: a label showing a hint above a page's controls.
package oracle.bm.util.ui;

import javax.swing.JLabel;

public class HintLabel extends JLabel {
}
