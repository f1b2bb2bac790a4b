/*
 * A Glide request listener for one thumbnail that keeps the view, list position and file name
 * needed to ask the adapter's loadThumbnail for the same image again. That request is reissued
 * only when retryEnabled holds.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ThumbnailLoadListener implements RequestListener<Drawable> {
    public final String thumbnailName;
    public final int position;
    public final ImageView imageView;
    public final AppFlags adapter;
    public final boolean retryEnabled;

    public ThumbnailLoadListener(int position, ImageView imageView, AppFlags adapter, String thumbnailName) {
        this.retryEnabled = false;
        this.imageView = imageView;
        this.thumbnailName = thumbnailName;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (this.retryEnabled) {
            adapter.loadThumbnail(imageView, thumbnailName, position);
        }
        // Returning false leaves failure display to Glide's own error handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide set the loaded drawable on its target.
        return false;
    }
}
