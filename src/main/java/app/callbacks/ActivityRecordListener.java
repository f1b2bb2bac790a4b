package app.callbacks;

import com.brinora.ui.activities.ProfileFormState;

import f2.IntValueListener;

/**
 * Records the wheel position as the form's selectedRecord; no other side effect.
 */
public final class ActivityRecordListener implements IntValueListener {
    public final ProfileFormState activity;

    public ActivityRecordListener(ProfileFormState activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int i) {
        this.activity.selectedRecord = i;
    }
}
