/*
 * Runnable for the chat screen: id 0 dismisses the progress dialog if it is showing, and any other
 * id turns the loading state on.
 */
package app.chat

import com.brinora.view.chat.MvvmChatScreen

class ChatProgressTask(private val ctx: MvvmChatScreen, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                if (ctx.progress != null && ctx.progress!!.isShowing) ctx.progress!!
                    .dismiss()
            }

            else -> {
                ctx.setLoadingState(true)
            }
        }
    }
}
