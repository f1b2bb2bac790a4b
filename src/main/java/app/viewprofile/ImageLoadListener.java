package app.viewprofile;

import android.graphics.drawable.Drawable;

import com.brinora.utils.ExceptionTrack;

/**
 * Image load callback for the profile photo; both paths return false so the loader still handles
 * the result itself.
 */
public final class ImageLoadListener implements Y0.f_2 {
    public final ProfileViewUpdater profileUpdater;

    public ImageLoadListener(ProfileViewUpdater profileUpdater) {
        this.profileUpdater = profileUpdater;
    }

    @Override
    public final boolean onLoadFailed(J0.r_2 exception, Object model, Z0.g_2 target, boolean isFirstResource) {
        try {
            // Failures are reported with the profile id pending at that moment.
            ExceptionTrack.getInstance().TrackImageFailure(exception, "ViewProfile", this.profileUpdater.fragment.pendingMatriId);
            return false;
        } catch (Exception ex) {
            // Tracking failures are only printed, so a reporting error never reaches the image
            // loader.
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Z0.g_2 target, H0.a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // Resumes the postponed enter transition only once the image is ready, so the shared
        // element does not animate in empty.
        this.profileUpdater.fragment.startPostponedEnterTransition();
        return false;
    }
}
