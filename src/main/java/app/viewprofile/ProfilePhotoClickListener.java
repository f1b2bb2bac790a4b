/*
 * Click listener that forwards every click to the fragment's bindPartnerProfessional view through
 * performClick, so that view's own listener handles it.
 */
package app.viewprofile;

import android.view.View;

public final class ProfilePhotoClickListener implements View.OnClickListener {
    public final ProfileViewUpdater profileUpdater;

    public ProfilePhotoClickListener(ProfileViewUpdater profileUpdater) {
        this.profileUpdater = profileUpdater;
    }

    @Override
    public void onClick(View view) {
        this.profileUpdater.fragment.bindPartnerProfessional.performClick();
    }
}
