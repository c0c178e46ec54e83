// Stand-in for the host IDE's ValidationException: a transaction's changes were found invalid.
package oracle.mof.model;

public class ValidationException extends Exception {
}
