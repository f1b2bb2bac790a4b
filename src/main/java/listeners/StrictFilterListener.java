package listeners;

/** The screen that owns a strict-filter list (FilterAdapter's owner). */
public interface StrictFilterListener {
}
