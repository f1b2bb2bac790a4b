package refine;

/** Whether a refine list has been filtered by typed text since it was shown. */
public final class RefineFilterState {
    public static int activeRefineCount;

    private RefineFilterState() {
    }
}
