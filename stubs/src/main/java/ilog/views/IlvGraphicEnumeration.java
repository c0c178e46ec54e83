// Stand-in for the host IDE's IlvGraphicEnumeration: an enumeration of graphics.
package ilog.views;

public interface IlvGraphicEnumeration {
    boolean hasMoreElements();

    IlvGraphic nextElement();
}
