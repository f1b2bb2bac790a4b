/*
 * Opens SelfProfileGallery at the tapped position, passing the adapter's self and under-validation
 * image lists and flagFromManage 99999.
 */
package app.home.menu

import android.content.Intent
import android.view.View
import com.brinora.ui.activities.SelfProfileGallery

/** Gallery thumbnail: opens the gallery at the tapped position (flagFromManage 99999), request code 300. */
class GalleryClickListener(private val adapter: PrimeAlertAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val galleryIntent = Intent(adapter.activity, SelfProfileGallery::class.java)
        galleryIntent.putExtra("allSelfImages", adapter.selfImages)
        galleryIntent.putExtra("selecteditem", position)
        galleryIntent.putExtra("underValidationImages", adapter.underValidationImages)
        galleryIntent.putExtra("flagFromManage", 99999)
        // Started from the adapter's activity, so the result for request code 300 goes to that
        // activity's onActivityResult, not to this listener.
        adapter.activity.startActivityForResult(galleryIntent, 300)
    }
}
