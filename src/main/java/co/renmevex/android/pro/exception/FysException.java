/*
 * Checked exception carrying a message and, optionally, the underlying cause.
 */
package co.renmevex.android.pro.exception;

public class FysException extends Exception {

    public FysException(String message) {
        super (message);
    }

    public FysException(String message, Throwable cause) {
        super(message, cause);
    }
}
