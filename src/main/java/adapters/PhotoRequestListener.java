/*
 * Glide request listener that takes no action on either outcome. Returning false from both
 * callbacks lets Glide show the image, or handle the failure, as it normally would.
 */
package adapters;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class PhotoRequestListener implements RequestListener {
    @Override public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource)
    {
        return false;
    }

    @Override public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
