/*
 * Glide listener for the viewed profile's image. A failed load is reported under the "ViewProfile"
 * tag with the pending member id, and a finished load lets the fragment's postponed enter
 * transition start.
 */
package app.viewprofile;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.brinora.utils.ExceptionTrack;

public final class ImageLoadListener implements RequestListener {
    public final ProfileViewUpdater profileUpdater;

    public ImageLoadListener(ProfileViewUpdater profileUpdater) {
        this.profileUpdater = profileUpdater;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        try {
            ExceptionTrack.getInstance().TrackImageFailure(exception, "ViewProfile", this.profileUpdater.fragment.pendingMatriId);
            // Returning false leaves Glide's default handling in place, such as showing any error
            // drawable.
            return false;
        } catch (Exception ex) {
            // A failure while reporting is only printed, so this callback itself never throws.
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        this.profileUpdater.fragment.startPostponedEnterTransition();
        return false;
    }
}
