/*
 * Binds a list of Message objects to a RecyclerView, choosing one of five row layouts from each
 * message's viewType. onCreateViewHolder inflates a data-binding layout for that type and wraps it
 * in the matching holder class. onBindViewHolder casts the holder back by its itemViewType and
 * fills text, icons and listeners from the message at that position. Accept and decline buttons on
 * interest rows pass the position and the button container to onChatItemClick through
 * MessageClickListener and ChatOptionClickListener. The adapter keeps the list it was given, so
 * code that changes messagesItems has to notify the adapter afterwards.
 */
package app.chat

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickListener
import app.databinding.ActionBinding
import app.databinding.DateHeaderBinding
import app.databinding.InfoBinding
import app.databinding.MessageItemBinding
import app.databinding.NameTimeBinding
import com.brinora.R
import com.brinora.data.model.Message

class ChatMessageAdapter(
    val context: Context,
    val messagesItems: ArrayList<Message>,
    val onChatItemClick: ChatItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the first parent's context in onCreateViewHolder, then reused for every later
     * inflation.
     */
    private lateinit var layoutInflater: LayoutInflater

    class MessageViewHolder(val view: MessageItemBinding)
        : RecyclerView.ViewHolder(view.root)

    class NameTimeViewHolder(val view: NameTimeBinding)
        : RecyclerView.ViewHolder(view.root)

    class InfoViewHolder(val view: InfoBinding)
        : RecyclerView.ViewHolder(view.root)

    class ActionViewHolder(val view: ActionBinding)
        : RecyclerView.ViewHolder(view.root)

    class DateHeaderViewHolder(val view: DateHeaderBinding)
        : RecyclerView.ViewHolder(view.root)

    /**
     * Ids equal the position, so an item's id changes whenever rows are inserted or removed above
     * it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The message's own viewType picks both the layout and the bind branch; for example, viewType
     * 5 gives a DateHeaderViewHolder that shows getmiddleDate().
     */
    override fun getItemViewType(position: Int): Int {
        return messagesItems[position].viewType
    }

    override fun getItemCount(): Int {
        return messagesItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        // 1 = message, 2 = interest action, 3 = name and time, 4 = info, 5 = date header
        val viewHolder = when (viewType) {

            1 -> {
                MessageViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater, R.layout.message_item, parent, false, null
                    )
                )
            }

            3 -> {
                NameTimeViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater, R.layout.names_time, parent, false, null
                    )
                )
            }

            4 -> {
                InfoViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater, R.layout.info, parent, false, null
                    )
                )
            }

            2 -> {
                ActionViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater, R.layout.action, parent, false, null
                    )
                )
            }

            5 -> {
                DateHeaderViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater, R.layout.date_header, parent, false, null
                    )
                )
            }
            else -> {
                // Unknown types fall back to the message layout, but onBindViewHolder has no
                // branch for them, so such rows are left unbound.
                MessageViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater, R.layout.message_item, parent, false, null
                    )
                )
            }
        }
        return viewHolder
    }

    /**
     * Each branch casts holder to the class that onCreateViewHolder built for the same type
     * number, so the two when blocks must stay in step or the cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            1 -> {
                holder as MessageViewHolder
                // Own messages get bubble_in and right alignment; other people's messages get
                // bubble_out and left alignment.
                holder.view.messageBubble.setBackgroundResource(if (messagesItems[position].isSelf)
                    R.drawable.bubble_in else R.drawable.bubble_out)
                holder.view.messageContainer.gravity = if (messagesItems[position].isSelf) Gravity.RIGHT else Gravity.LEFT
                // The three checks run in order and each one overwrites the icon, so the last true
                // flag wins: a message that is both sent and read shows ic_read_chat.
                if (messagesItems[position].isSelf) {
                    if (messagesItems[position].isSent)
                        holder.view.statusView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_ticked, 0, 0, 0)

                    if (messagesItems[position].isDelivered)
                        holder.view.statusView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_double_tick, 0, 0, 0)

                    if (messagesItems[position].isRead)
                        holder.view.statusView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_read_chat, 0, 0, 0)
                } else {
                    // The icon is cleared because a recycled holder may still carry a tick from an
                    // earlier own message.
                    holder.view.statusView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, 0)
                }
                holder.view.messageBubble.text = messagesItems[position].message
                holder.view.statusView.text = messagesItems[position].getsentTime()
            }

            3 -> {
                holder as NameTimeViewHolder
                holder.view.name.text =
                    if (messagesItems[position].isSelf)
                        context.getString(R.string.msgFromYou)
                    else
                        messagesItems[position].userName + " " + context.getString(R.string.withYou)
                holder.view.time.text = messagesItems[position].getsentTime()
            }

            4 -> {
                holder as InfoViewHolder
                // A new ClickListener with code 1 is attached on every bind, replacing the
                // previous item's listener.
                holder.view.infoButton.setOnClickListener(
                    ClickListener(
                        1
                        , this
                    )
                )
                holder.view.title.text =
                    if (messagesItems[position].isSelf)
                        context.getString(R.string.chatViaIceBreaker)
                    else
                        messagesItems[position].userName + " " + context.getString(R.string.sendYouAnIceBreaker)
                holder.view.time.text = messagesItems[position].getsentTime()
            }

            2 -> {
                holder as ActionViewHolder

                // Interest buttons appear only on rows received from the other user.
                if (messagesItems[position].isSelf) {
                    holder.view.llInterestButtons.visibility = View.GONE
                } else {
                    holder.view.llInterestButtons.visibility = View.VISIBLE
                }

                // The position is captured at bind time, so both listeners report the index the
                // row had when it was last bound.
                holder.view.acceptButton.setOnClickListener(
                    MessageClickListener(
                        adapter = this,
                        itemPosition = position,
                        holder = holder
                    )
                )

                holder.view.declineButton.setOnClickListener(
                    ChatOptionClickListener(
                        adapter = this,
                        itemPosition = position,
                        holder = holder
                    )
                )
            }

            5 -> {
                holder as DateHeaderViewHolder
                holder.view.dateText.text = messagesItems[position].getmiddleDate()
            }
        }
    }

}
