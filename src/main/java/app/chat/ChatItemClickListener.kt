package app.chat

import android.view.View

/** Receives the action of a chat row: 1 accepts and 3 declines the interest at the position. */
interface ChatItemClickListener {
    fun onItemAction(action: Int, position: Int, view: View)
}
