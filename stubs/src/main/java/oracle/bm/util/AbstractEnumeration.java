// Stand-in for the host IDE's AbstractEnumeration: the base of a fixed set of constants, each with
// its int value.
package oracle.bm.util;

public abstract class AbstractEnumeration {
    private final int m_value;

    protected AbstractEnumeration(int value) {
        m_value = value;
    }
}
