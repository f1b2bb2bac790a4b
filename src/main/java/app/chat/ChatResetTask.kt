/*
 * Runnable for the chat screen: id 0 hides the submit button and the counter, and any other id
 * shows chatManager's status message as the title and shuts the input down.
 */
package app.chat

import android.view.View
import com.brinora.CommunityApplication
import com.brinora.view.chat.MvvmChatScreen

class ChatResetTask(private val ctx: MvvmChatScreen, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                ctx.binding.submitButton.visibility = View.GONE
                ctx.binding.countView.visibility = View.GONE
            }

            else -> {
                // Clears the loading and waiting states, empties and disables the query box, and
                // dismisses any progress dialog that is showing.
                ctx.binding.titleView.visibility = View.VISIBLE
                ctx.binding.titleView.text = CommunityApplication.getInstance().chatManager.statusMessage
                ctx.setLoadingState(false)
                ctx.binding.queryInput.isEnabled = false
                ctx.binding.queryInput.text.clear()
                ctx.setWaitingState(false)
                if (ctx.progress != null && ctx.progress!!.isShowing) ctx.progress!!
                    .dismiss()
            }
        }
    }
}
