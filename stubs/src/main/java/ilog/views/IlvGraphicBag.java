// Stand-in for the host IDE's IlvGraphicBag: a graphic that holds child graphics, found by name.
package ilog.views;

public interface IlvGraphicBag {
    IlvGraphic getObject(String name);
}
