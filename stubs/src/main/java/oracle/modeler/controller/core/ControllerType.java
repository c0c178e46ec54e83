// Stand-in for the host IDE's ControllerType: which diagram selections a controller serves.
package oracle.modeler.controller.core;

public enum ControllerType {
    ANY
}
