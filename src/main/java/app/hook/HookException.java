/*
 * Unchecked exception for hook setup failures, thrown without a cause.
 */
package app.hook;

public final class HookException extends RuntimeException {

    public HookException(String str) {
        super(str);
    }
}
