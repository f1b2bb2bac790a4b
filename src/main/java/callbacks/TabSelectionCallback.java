package callbacks;

/** Told which tab of a tab row (TabAdapter, PreferredCountAdapter) was chosen, with its value. */
public interface TabSelectionCallback {
    void onTabSelected(int position, String value);
}
