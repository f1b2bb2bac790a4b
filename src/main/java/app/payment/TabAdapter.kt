/*
 * Renders a row of selectable tabs from labels, highlighting the one at selectedPosition and
 * showing an optional hint above each label. Clicking a row hands this adapter to a
 * ListItemClickListener. select reports the choice to listener, then moves the highlight and
 * redraws every row. labels, hints, listener and activity are lateinit and must be set before the
 * list is shown or a tab is selected.
 */
package app.payment

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.brinora.R
import app.databinding.ContainerTextBinding
import app.listeners.ListItemClickListener
import callbacks.TabSelectionCallback
import com.brinora.utils.CommonUtilities

class TabAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // init through bindings
    var selectedPosition: Int = 0
    lateinit var labels: LinkedHashMap<Int, String>
    lateinit var hints: LinkedHashMap<Int, String>
    lateinit var listener: TabSelectionCallback
    lateinit var layoutInflater: LayoutInflater
    lateinit var activity: Activity

    /**
     * The callback runs before selectedPosition changes, so during it the adapter still reports
     * the previous tab.
     */
    fun select(position: Int, selectedpos: String) {
        listener.onTabSelected(position, selectedpos)
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Rows come only from labels; hints without a matching label are never shown.
     */
    override fun getItemCount(): Int = labels.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder: TabViewHolder = holder as TabViewHolder
        with(mHolder.view) {
            // The label is taken from the map's values in insertion order, so the Int keys of
            // labels play no part in ordering. The array is rebuilt for every row.
            secondaryView.text = labels.values.toTypedArray()[position].uppercase()

            if (selectedPosition == position) {
                secondaryView.setTextColor(Color.WHITE)
                container.setBackgroundResource(R.drawable.ic_button_action2)

                primaryView.setTextColor(Color.WHITE)
            }
            // normal item
            else {
                secondaryView.setTextColor(Color.BLACK)
                container.setBackgroundResource(R.drawable.ic_profile_background)

                primaryView.setTextColor(ContextCompat.getColor(activity, R.color.dark_text_color))
            }

            // hints uses 1-based keys, so the row at position 0 reads key 1; rows without a hint
            // hide the view and collapse its space.
            if ((position + 1) in hints.keys) {
                primaryView.text =
                    CommonUtilities.getInstance().setFromHtml(hints[position + 1].toString().uppercase())
                primaryView.visibility = View.VISIBLE
            } else {
                primaryView.text = ""
                primaryView.visibility = View.GONE
            }
        }

        // A new listener is attached on every bind, carrying this row's position and the value 2.
        holder.itemView.setOnClickListener(
            ListItemClickListener(
                this, position, 2,
            ),
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val binding: ContainerTextBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.container_text,
            parent,
            false,
        )
        return TabViewHolder(binding)
    }

    class TabViewHolder(val view: ContainerTextBinding) : RecyclerView.ViewHolder(view.root)
}
