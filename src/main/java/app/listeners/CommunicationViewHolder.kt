package app.listeners

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import app.databinding.ProfileLayoutBinding
import app.databinding.TwoTextBinding

import com.brinora.helpers.CircleImageView
import com.brinora.helpers.CustomButton
import com.brinora.helpers.CustomTextView

/**
 * Holds the views of one row. The single binding must be castable to both ProfileLayoutBinding and
 * TwoTextBinding, or construction throws ClassCastException.
 */
class CommunicationViewHolder(view: ViewDataBinding) : RecyclerView.ViewHolder(view.root)
{
    val cardView: CardView
    val dividerView: TextView
    val profileImage: CircleImageView
    val matriIdText: CustomTextView
    val usernameText: CustomTextView
    val descriptionText: CustomTextView
    val messageText: CustomTextView
    val chatImage: ImageView
    val shortlistOrDeleteImage: ImageView
    val lineView: View
    val communicationLayout: LinearLayout
    val messageLayout: LinearLayout
    val commActionLayout: LinearLayout
    val chatLayout: RelativeLayout
    val shortlistOrDeleteLayout: RelativeLayout
    val sendInterestLayout: RelativeLayout
    val moreLayout: LinearLayout
    val viewReplyLayout: RelativeLayout
    val moreText: CustomTextView
    val moreCommText: CustomTextView
    val declineLayout: RelativeLayout
    val shortlistLayout: RelativeLayout
    val sendMailLayout: RelativeLayout
    val acceptLayout: RelativeLayout
    val chatButton: CustomButton
    val shortlistOrDeleteButton: CustomButton
    val sendMailButton: CustomButton

    init
    {
        // Unchecked cast: a binding of any other layout type fails here before any field is set.
        val viewBindings = view as ProfileLayoutBinding
        cardView = viewBindings.cardView
        dividerView = viewBindings.viewDiv
        profileImage = viewBindings.profileimg
        matriIdText = viewBindings.profileMatriId
        usernameText = viewBindings.profileUsername
        descriptionText = viewBindings.profileDesc
        messageText = viewBindings.message
        chatImage = viewBindings.chatImage
        // The binding names spell "shorlist" as generated from the layout ids; keep them as they
        // stand.
        shortlistOrDeleteImage = viewBindings.shorlistOrDeleteImage
        lineView = viewBindings.viewLine
        communicationLayout = viewBindings.mCommunicationLay
        messageLayout = viewBindings.messageview
        commActionLayout = viewBindings.layCommAction
        chatLayout = viewBindings.chatLayout
        shortlistOrDeleteLayout = viewBindings.shorlistOrDeleteLayout
        sendInterestLayout = viewBindings.sendInterestLayout
        viewReplyLayout = viewBindings.tvViewReplyLayout
        declineLayout = viewBindings.tvIntDeclineLayout
        shortlistLayout = viewBindings.tvShortlistLayout
        acceptLayout = viewBindings.tvIntAcceptLayout
        sendMailLayout = viewBindings.tvSendmailLayout
        chatButton = viewBindings.chatButton
        shortlistOrDeleteButton = viewBindings.shorlistOrDeleteButton
        sendMailButton = viewBindings.tvSendmail
        // Second cast of the same binding object; it succeeds only if that object is also a
        // TwoTextBinding, so passing a ProfileLayoutBinding alone throws at this point.
        val moreViewBindings = view as TwoTextBinding
        moreLayout = moreViewBindings.llMore
        moreText = moreViewBindings.txtMore
        moreCommText = moreViewBindings.txtMoreComm
    }
}
