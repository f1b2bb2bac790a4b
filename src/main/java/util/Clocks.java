package util;

/**
 * Time sources.
 */
public final class Clocks {
    public interface Clock {
        long now();
    }

    public static final Clock DEFAULT = System::currentTimeMillis;
}
