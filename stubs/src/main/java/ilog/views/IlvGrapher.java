// Stand-in for the host IDE's IlvGrapher: a manager of nodes and the links between them.
package ilog.views;

public class IlvGrapher extends IlvManager {
}
