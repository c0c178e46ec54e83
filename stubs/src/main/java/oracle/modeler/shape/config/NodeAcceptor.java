// Stand-in for the host IDE's NodeAcceptor: decides which shapes a container shape takes.
package oracle.modeler.shape.config;

public interface NodeAcceptor {
    boolean acceptNodeType(String nodeType);
}
