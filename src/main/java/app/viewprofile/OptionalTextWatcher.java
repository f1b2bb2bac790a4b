/*
 * Copies each change of the watched text into the static Constants.regOptionalCast, trimmed, so
 * other code can read the latest value without holding the view.
 */
package app.viewprofile;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinora.utils.Constants;

public final class OptionalTextWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every character change. A field made empty, or holding only spaces, stores
        // an empty string.
        Constants.regOptionalCast = s.toString().trim();
    }
}
