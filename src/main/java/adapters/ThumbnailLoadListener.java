package adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import failure.LoadException;
import listener.ImageLoadListener;
import source.DataSource;
import target.LoadTarget;

/**
 * Keeps the row position and thumbnail name so a failed load can be requested again for the same
 * ImageView through adapter.loadThumbnail.
 */
public final class ThumbnailLoadListener implements ImageLoadListener<Drawable> {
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
    public boolean onLoadFailed(LoadException exception, Object model, LoadTarget<Drawable> target, boolean isFirstResource) {
        if (this.retryEnabled) {
            adapter.loadThumbnail(imageView, thumbnailName, position);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, LoadTarget<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // A successful load needs no action from this listener.
        return false;
    }
}
