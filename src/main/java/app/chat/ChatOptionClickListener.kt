/*
 * Click listener with two modes, fixed by the constructor that built it. The adapter constructor
 * reports a declined interest for one chat row and logs an analytics event. The dialog constructor
 * closes a dialog and finishes a ChooseProfilePictureNew screen with a result code. Each
 * constructor sets only the fields for its own mode and leaves the rest null, and the !! uses in
 * onClick depend on that pairing.
 */
package app.chat

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatMessageAdapter.ActionViewHolder
import com.brinora.R
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.view.managephoto.ChooseProfilePictureNew

class ChatOptionClickListener : View.OnClickListener {

    private  var dialogView: Dialog? = null
    private var cppn: ChooseProfilePictureNew? = null
    private var adapter: ChatMessageAdapter? = null
    private var holder: RecyclerView.ViewHolder? = null
    private var itemPosition = 0
    /**
     * 0 selects the chat-row branch in onClick, and 1 selects the dialog branch.
     */
    private var function = 0
    private var interest = 0

    constructor(
        adapter: ChatMessageAdapter,
        itemPosition: Int,
        holder: RecyclerView.ViewHolder
    ) {
        this.function = 0
        this.adapter = adapter
        this.itemPosition = itemPosition
        this.holder = holder
    }

    constructor(
        dialogView: Dialog,
        cppn: ChooseProfilePictureNew,
        deleteOption: Int
    ) {
        this.function = 1
        this.dialogView = dialogView
        this.cppn = cppn
        this.interest = deleteOption
    }


    override fun onClick(v: View) {
        when (this.function) {
            0 -> {
                val vh = holder as ActionViewHolder

                // 3 = decline interest
                adapter!!.onChatItemClick.onItemAction(
                    3
                    , itemPosition
                    , vh.view.llInterestButtons
                )

                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(
                    adapter!!.context,
                    adapter!!.context.resources.getString(R.string.LOVE),
                    adapter!!.context.resources.getString(R.string.CHAT_SCREEN),
                    adapter!!.context.resources.getString(R.string.DECLINE_INTEREST),
                    1
                )
            }

            1 -> {
                dialogView!!.dismiss()
                // The result is set before finish so the calling activity receives interest as its
                // result code.
                cppn!!.setResult(interest, Intent())
                cppn!!.finish()
            }
        }
    }

}
