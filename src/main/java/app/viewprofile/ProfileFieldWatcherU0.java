/*
 * Copies each change of the watched text into the static EditProfileActivity.fieldU0, trimmed.
 */
package app.viewprofile;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinora.ui.activities.EditProfileActivity;

public final class ProfileFieldWatcherU0 implements TextWatcher {

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every character change. An empty field, or one holding only spaces, stores
        // an empty string.
        EditProfileActivity.fieldU0 = s.toString().trim();

    }
}
