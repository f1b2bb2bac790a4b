package app.callbacks;

import com.brinora.ui.activities.ProfileFormState;

import f2.IntValueListener;

/**
 * Records the wheel position as the form's selectedIndex; nothing is refreshed.
 */
public final class ActivityIndexListener implements IntValueListener {
    public final ProfileFormState activity;

    public ActivityIndexListener(ProfileFormState activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int i) {
        this.activity.selectedIndex = i;
    }
}
