package app.callbacks;

import f2.IntValueListener;

/**
 * Year change: day lists are rebuilt when the day index could fall past a shorter month.
 */
public final class YearWheelListener implements IntValueListener {
    public final DateWheelPopup owner;

    public YearWheelListener(DateWheelPopup dateWheelPopup) {
        this.owner = dateWheelPopup;
    }

    @Override
    public final void onValueChanged(int year) {
        this.owner.yearIndex = year;
        // Month index 1 is February, checked against index 27; other months are checked against
        // index 29.
        if (this.owner.dayIndex > 29 && this.owner.monthIndex != 1) {
            this.owner.populateDays();
        } else if (this.owner.dayIndex > 27 && this.owner.monthIndex == 1) {
            this.owner.populateDays();
        } else {
            DateWheelPopup.refreshDays(this.owner);
        }
        this.owner.updateHeader();
    }
}
