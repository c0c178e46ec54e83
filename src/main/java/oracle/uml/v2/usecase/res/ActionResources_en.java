/*
 * Empty English variant that inherits every string from ActionResources.
 */
package oracle.uml.v2.usecase.res;

public class ActionResources_en extends ActionResources {

}
