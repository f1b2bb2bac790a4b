package app.callbacks;

import f2.IntValueListener;

/**
 * Stores the minute wheel position, 0..59, and refreshes the popup's time text.
 */
public final class MinuteWheelListener implements IntValueListener {
    public final TimePickerPopup owner;

    public MinuteWheelListener(TimePickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onValueChanged(int i) {
        this.owner.selectedMinute = i;
        this.owner.updateTimeText();
    }
}
