package app.home.menu

import J0.r_2

import android.graphics.drawable.Drawable

/**
 * Returning false from both callbacks leaves display and error handling to the request itself.
 */
class PhotoLoadListener : Y0.f_2<Drawable> {
    override fun onLoadFailed(
        e: r_2?, model: Any?, target: Z0.g_2<Drawable>, isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Z0.g_2<Drawable>?, dataSource: H0.a_2,
        isFirstResource: Boolean
    ): Boolean {
        return false;
    }
}
