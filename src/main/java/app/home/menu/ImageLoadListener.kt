package app.home.menu

import android.graphics.drawable.Drawable
import com.brinora.utils.CommonUtilities
import com.brinora.utils.ExceptionTrack

/**
 * Logs the failing URL using the bind-time position against the current photos list, so a changed
 * list can yield another item's URL.
 */
class ImageLoadListener(val adapter: PrimeAlertAdapter, val position: Int) : Y0.f_2<Drawable>{

    override fun onLoadFailed(e: J0.r_2?, model: Any?, target: Z0.g_2<Drawable>, isFirstResource: Boolean): Boolean {
        try {
            ExceptionTrack.getInstance()
                .TrackImageFailure(e,"ManagePhoto", CommonUtilities.getInstance().getimageUrl(adapter.photos.get(position)))
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        // Returning false leaves the failure unconsumed.
        return false
    }

    override fun onResourceReady(resource:Drawable, model: Any, target: Z0.g_2<Drawable>, dataSource: H0.a_2, isFirstResource: Boolean): Boolean {
        return false
    }
}
