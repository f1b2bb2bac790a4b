/*
 * Glide request listener attached to the remote profile thumbnail load; both callbacks return
 * false, so Glide itself still puts the loaded image, or the error drawable, into the view.
 */
package app.home.menu

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import android.graphics.drawable.Drawable

class PhotoLoadListener : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false;
    }
}
