/*
 * Copies each change of the watched text into the static EditProfileActivity.fieldV0, trimmed.
 */
package app.viewprofile;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinora.ui.activities.EditProfileActivity;

public final class ProfileFieldWatcherV0 implements TextWatcher {

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // ProfileFieldWatcherV0Duplicate writes this same static field, so whichever watched field
        // changed last holds the value.
        EditProfileActivity.fieldV0 = s.toString().trim();

    }
}
