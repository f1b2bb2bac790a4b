package app.callbacks;

import f2.IntValueListener;

/**
 * Day change only needs the header; the month and year wheels are unaffected.
 */
public final class DayWheelListener implements IntValueListener {
    public final DateWheelPopup owner;

    public DayWheelListener(DateWheelPopup dateWheelPopup) {
        this.owner = dateWheelPopup;
    }

    @Override
    public final void onValueChanged(int day) {
        this.owner.dayIndex = day;
        this.owner.updateHeader();
    }
}
