package app.functions;

/**
 * A function that may fail.
 */
public interface ThrowingFunction {
    Object apply(Object value) throws Exception;
}
