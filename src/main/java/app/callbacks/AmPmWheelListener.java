package app.callbacks;

import f2.IntValueListener;

/**
 * Stores the AM/PM wheel position, 0 or 1, and refreshes the time text.
 */
public final class AmPmWheelListener implements IntValueListener {
    public final TimePickerPopup owner;

    public AmPmWheelListener(TimePickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onValueChanged(int amPm) {
        this.owner.selectedAmPm = amPm;
        this.owner.updateTimeText();
    }
}
