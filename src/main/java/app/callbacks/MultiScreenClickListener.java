package app.callbacks;

import android.view.View;

import com.brinora.ui.activities.ManagePhotosActivity;

import app.home.menu.PrimeAlertAdapter;

/** Clicks of several screens; kind says which: 4 the photos screen's upload tile offers the ways to add a photo. */
public final class MultiScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiScreenClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            ((ManagePhotosActivity) ((PrimeAlertAdapter) target).getListener()).showAddPhotoOptions();
        }
    }
}
