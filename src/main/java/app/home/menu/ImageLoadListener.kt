/*
 * Glide request listener that PrimeAlertAdapter attaches for every USER_GENDER other than "1"; it
 * sends a failed load of one photo to ExceptionTrack and otherwise changes nothing.
 */
package app.home.menu

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack

class ImageLoadListener(val adapter: PrimeAlertAdapter, val position: Int) : RequestListener<Drawable>{

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        try {
            // The photo URL is rebuilt from the adapter list at the bound position, and exceptions
            // from that step are caught.
            ExceptionTrack.getInstance()
                .TrackImageFailure(e,"ManagePhoto", CommonUtilities.getInstance().getimageUrl(adapter.photos.get(position)))
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        // False leaves the error placeholder to Glide.
        return false
    }

    override fun onResourceReady(resource:Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // False keeps Glide's default delivery of the image.
        return false
    }
}
