// Stand-in for the host IDE's DynamicClass: the metaclass of a model object.
package oracle.mof.cmof;

public interface DynamicClass {
    /** True when this metaclass is the given one or specializes it. */
    boolean isTypeOf(ClassConstant type);

    String getName();
}
