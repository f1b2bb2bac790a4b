package app.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brinora.view.editprofile.HoroscopeGenerationNew;

/** A click whose kind picks the screen it acts on: 2 closes the horoscope form's option list once a choice is made. */
public class MultiScreenClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public MultiScreenClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            ((HoroscopeGenerationNew) ((Fragment) target).requireContext()).updateMenuState(0);
        }
    }
}
