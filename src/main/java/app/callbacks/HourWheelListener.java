package app.callbacks;

import f2.IntValueListener;

/**
 * Stores the hour wheel position, zero-based for 01..12, and refreshes the popup text.
 */
public final class HourWheelListener implements IntValueListener {
    public final TimePickerPopup owner;

    public HourWheelListener(TimePickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onValueChanged(int i) {
        this.owner.selectedHour = i;
        this.owner.updateTimeText();
    }
}
