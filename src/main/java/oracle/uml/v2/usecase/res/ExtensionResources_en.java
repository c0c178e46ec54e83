/*
 * Empty English variant that inherits every entry from ExtensionResources.
 */
package oracle.uml.v2.usecase.res;

public class ExtensionResources_en extends ExtensionResources {

}
