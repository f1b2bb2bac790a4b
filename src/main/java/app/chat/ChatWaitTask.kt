/*
 * Runnable for the chat screen: id 0 turns waiting on, id 1 rebuilds the message list, and other
 * ids show a subtitle asking the user to wait for the receiver.
 */
package app.chat

import android.view.View
import com.brinora.view.chat.MvvmChatScreen

class ChatWaitTask(private val ctx: MvvmChatScreen, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                ctx.setWaitingState(true)
            }

            1 -> {
                ctx.binding.recyclerView.invalidateItemDecorations()
                // Clearing the recycled pool drops cached holders, so rows are inflated again
                // instead of reused from the pool.
                ctx.binding.recyclerView.recycledViewPool.clear()
                ctx.messageAdapter.notifyDataSetChanged()
            }

            else -> {
                ctx.binding.subtitleView.visibility = View.VISIBLE
                val name = ctx.receiverUserName
                val text = "Wait till $name accepts your chat request."
                ctx.binding.subtitleView.text = text
            }
        }
    }
}
