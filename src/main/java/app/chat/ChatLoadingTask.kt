/*
 * Runnable that applies one of two UI updates to the chat screen, chosen by id when it runs.
 */
package app.chat

import android.view.View
import com.brinora.view.chat.MvvmChatScreen

class ChatLoadingTask(private val ctx: MvvmChatScreen, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                // Id 0 shows the dialog only if it exists, is hidden and the screen is not
                // finishing.
                if (ctx.progress != null && !ctx.progress!!.isShowing && !ctx.isFinishing) {
                    ctx.progress!!.setMessage("Loading...")
                    ctx.progress!!.show()
                }
            }

            else -> {
                ctx.tvChatTyping.visibility = View.VISIBLE
                ctx.tvOnlineStatus.visibility = View.GONE
                ctx.ivOnlineStatus.visibility = View.GONE
            }
        }
    }
}
