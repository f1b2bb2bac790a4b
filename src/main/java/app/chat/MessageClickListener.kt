/*
 * Click listener for the accept button on an interest row. It passes code 1, the row's bound
 * position and its button container to the adapter's onChatItemClick, then logs an accept-interest
 * analytics event.
 */
package app.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatMessageAdapter.ActionViewHolder
import com.brinora.R
import com.brinora.utils.GAAnalyticsOperations

class MessageClickListener(
    private val adapter: ChatMessageAdapter,
    private val itemPosition: Int,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The holder must be an ActionViewHolder, as created for type 2 in the adapter.
        holder as ActionViewHolder

        // 1 = accept interest
        adapter.onChatItemClick.onItemAction(
            1
            , itemPosition
            , holder.view.llInterestButtons
        )

        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(
            adapter.context,
            adapter.context.resources.getString(R.string.LOVE),
            adapter.context.resources.getString(R.string.CHAT_SCREEN),
            adapter.context.resources.getString(R.string.ACCEPT_INTEREST),
            1
        )
    }

}
