/*
 * Holds a row's image view from its binding so an adapter can fill it without repeated lookups.
 */
package app.trust.camera

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseImageBinding

class ImageViewHolder(view: BaseImageBinding) : RecyclerView.ViewHolder(view.root) {
    val imageView: ImageView = view.imageView
}
