/*
 * Glide request listener that PrimeAlertAdapter attaches for the USER_GENDER "1" branch; it
 * reports a failed photo load to ExceptionTrack and leaves Glide's normal handling in place.
 */
package app.home.menu

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack

class ImageFailureListener(val adapter: PrimeAlertAdapter, val position: Int) : RequestListener<Drawable>{

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        try {
            // The URL is looked up again from the position captured at bind time, and any
            // exception from that lookup or the report is caught here.
            ExceptionTrack.getInstance()
                .TrackImageFailure(e,"ManagePhoto", CommonUtilities.getInstance().getimageUrl(adapter.photos.get(position)))
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        // Returning false lets Glide go on to set the error drawable.
        return false
    }

    override fun onResourceReady(resource:Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // False lets Glide put the loaded image on the target as usual.
        return false
        }
}
