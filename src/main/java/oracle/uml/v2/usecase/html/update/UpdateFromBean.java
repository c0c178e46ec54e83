/*
 * Declares an empty class with no fields or methods.
 */
package oracle.uml.v2.usecase.html.update;

public class UpdateFromBean {
}
