/*
 * An empty subclass, so English-locale lookups inherit the base class's contents unchanged.
 */
package oracle.uml.v2.usecase.res;

public class JavaDocResources_en extends JavaDocResources {
}
