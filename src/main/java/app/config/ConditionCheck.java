package app.config;

/**
 * Implementations return whether their condition holds when asked.
 */
public interface ConditionCheck {
    /** Returns true if the condition holds. */
    boolean check();
}
