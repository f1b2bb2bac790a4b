/*
 * Runnable that switches off one chat screen state: waiting for id 0, loading for any other id.
 */
package app.chat

import com.brinora.view.chat.MvvmChatScreen

class ChatToggleTask(private val ctx: MvvmChatScreen, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                ctx.setWaitingState(false)
            }

            else -> {
                ctx.setLoadingState(false)
            }
        }
    }
}
