/*
 * Listens to a Glide drawable request for one image view. It keeps the view, a key and the owning
 * CommunicationAdapter, so that a failed load can go to the owner's loadThumbnail for the same
 * view and key when fallbackSet is true. Both callbacks return false, so Glide still passes the
 * resource or the failure to the target itself.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide request listener that can fall back to the owner's thumbnail loader when loading fails.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final ImageView imageView;
    public final String imageKey;
    public final CommunicationAdapter owner;
    public final boolean fallbackSet = false;

    public ImageLoadListener(ImageView imageView, CommunicationAdapter owner, String imageKey) {
        this.imageView = imageView;
        this.imageKey = imageKey;
        this.owner = owner;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (fallbackSet) {
            owner.loadThumbnail(imageView, imageKey);
        }
        // Returning false leaves Glide to hand the failure to the target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
