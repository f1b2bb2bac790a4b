/*
 * Binds a list of image strings to square image cells in a RecyclerView, loading each through
 * Glide or showing a local drawable for the "External" entry. onCreateViewHolder inflates
 * BaseImageBinding into an ImageViewHolder, which onBindViewHolder then sizes and pads according
 * to fixedSize and itemSize.
 */
package app.trust.camera

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import com.brinora.utils.CommonUtilities

import app.databinding.BaseImageBinding
import app.listeners.ListItemClickListener2

class ImageAdapter(val context: Context, val imgList: ArrayList<String>, val listener: OnItemClickListener, val fixedSize: Boolean, val itemSize: Int, val limited: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        // With limited set, the count is capped at 30: 45 entries show 30 and 12 show 12. Without
        // it, all 45 show.
        return if (limited && imgList.size >= 30) {
            30
        } else if (limited && imgList.size < 30) {
            imgList.size
        } else {
            imgList.size;
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ImageViewHolder.
        val myHolder = holder as ImageViewHolder
        val imgURL = imgList[position]

        // Fixed size takes width and height from one dimension resource, with separate horizontal
        // and vertical padding. Otherwise the cell is itemSize pixels square, with even padding
        // and a background drawable.
        if (fixedSize) {
            myHolder.imageView.layoutParams.width = context.resources.getDimensionPixelSize(2131165740)
            myHolder.imageView.layoutParams.height = context.resources.getDimensionPixelSize(2131165740)
            val dimension = context.resources.getDimensionPixelSize(2131165294)
            val dimensionEx = context.resources.getDimensionPixelSize(2131165405)
            myHolder.imageView.setPadding(dimensionEx, dimension, dimensionEx, dimension)
        } else {
            holder.itemView.setBackground(ContextCompat.getDrawable(context, 2131100716))
            myHolder.imageView.layoutParams.width = itemSize
            myHolder.imageView.layoutParams.height = itemSize
            val dimension = context.resources.getDimensionPixelSize(2131165294)
            myHolder.imageView.setPadding(dimension, dimension, dimension, dimension)
        }


        if (imgURL == "External") {
            myHolder.imageView.setImageDrawable(context.getDrawable(2131231218))
        } else {
            // Other entries are trimmed and turned into a URL by getimageUrl before Glide loads
            // them over a placeholder.
            Glide.with(context)
                    .load(CommonUtilities.getInstance().getimageUrl(imgURL.trim()))
                    .placeholder(2131231361)
                    .into(myHolder.imageView)
        }

        // A new listener is made on every bind, carrying this adapter, the bound position and 2.
        myHolder.itemView.setOnClickListener(ListItemClickListener2(this, position, 2))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = BaseImageBinding.inflate(inflater, parent, false)
        return ImageViewHolder(binding)
    }
}
