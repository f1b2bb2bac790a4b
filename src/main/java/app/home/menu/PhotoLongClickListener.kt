/*
 * Starts a RecyclerView drag of this row on long press, through the ItemTouchHelper of the
 * adapter's listener.
 */
package app.home.menu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brinora.ui.activities.ManagePhotosActivity

/** Long-press on a photo starts dragging it. */
class PhotoLongClickListener(private val adapter: PrimeAlertAdapter, private val holder: RecyclerView.ViewHolder) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // Throws ClassCastException if the listener is not a ManagePhotosActivity.
        val activity = adapter.listener as ManagePhotosActivity
        activity.itemTouchHelper.startDrag(holder)
        return true
    }
}
