/*
 * Runnable that applies one of three updates to the chat screen by id. Id 0 marks the chat as
 * loaded and redraws the list, id 1 may clear loading and start a first load, and other ids hide
 * the subtitle.
 */
package app.chat

import android.view.View
import com.brinora.CommunityApplication
import com.brinora.utils.Constants
import com.brinora.view.chat.MvvmChatScreen

class ChatRefreshTask(private val ctx: MvvmChatScreen, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                CommunityApplication.getInstance().chatManager.chatLoaded = true
                // Scrolls to the last index of the shared chatManager message list.
                ctx.binding.recyclerView.layoutManager?.scrollToPosition(
                    CommunityApplication.getInstance().chatManager.messages.size - 1)
                ctx.messageAdapter.notifyDataSetChanged()
            }

            1 -> {
                if (Constants.SESSPAIDSTATUS.equals("0", ignoreCase = true)) {
                    if (ctx.paidStatus.equals("0", ignoreCase = true)) {
                        ctx.setLoadingState(false)
                    }
                }

                // The chatLoaded flag, which id 0 sets, stops loadMessages from running again
                // after a load has finished.
                if (!CommunityApplication.getInstance().chatManager.chatLoaded)
                    CommunityApplication.getInstance().chatManager.loadMessages()
            }

            else -> {
                ctx.binding.subtitleView.visibility = View.GONE
            }
        }
    }
}
