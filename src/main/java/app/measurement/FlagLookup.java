package app.measurement;

public interface FlagLookup {
    /**
     * Returns the raw string value of the named flag for the given app.
     */
    String getFlagValue(String packageName, String flagName);
}
