package app.callbacks;

import f2.IntValueListener;

/**
 * Month change: stores it, then rebuilds or refreshes the day list for the new length.
 */
public final class MonthWheelListener implements IntValueListener {
    public final DateWheelPopup owner;

    public MonthWheelListener(DateWheelPopup dateWheelPopup) {
        this.owner = dateWheelPopup;
    }

    @Override
    public final void onValueChanged(int month) {
        this.owner.monthIndex = month;
        // Same thresholds as the year listener; month 1 uses the lower February bound.
        if (this.owner.dayIndex > 29 && month != 1) {
            this.owner.populateDays();
        } else if (this.owner.dayIndex > 27 && month == 1) {
            this.owner.populateDays();
        } else {
            DateWheelPopup.refreshDays(this.owner);
        }
        this.owner.updateHeader();
    }
}
