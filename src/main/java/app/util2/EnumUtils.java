package app.util2;

/**
 * Enum lookups by name that ignore case.
 */
public final class EnumUtils {
    public static <E extends Enum<E>> E parse(Class<E> type, String name) {
        for (E constant : type.getEnumConstants()) {
            if (constant.name().equalsIgnoreCase(name)) {
                return constant;
            }
        }
        throw new IllegalArgumentException("No " + type.getSimpleName() + " named " + name);
    }
}
