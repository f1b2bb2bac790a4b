/*
 * Connects one RecyclerView row to named view fields by copying references out of its data-binding
 * object, once, in the constructor. The binding's runtime type decides which fields are set. A
 * ProfileLayoutBinding fills 24 profile fields, and any other binding is cast to TwoTextBinding
 * and fills only moreLayout, moreText and moreCommText. All 27 fields are lateinit, so reading one
 * that the chosen branch left unset throws UninitializedPropertyAccessException. Code that uses a
 * holder must therefore know which kind of row it was built for.
 */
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
 * Holds the views of one row: a profile row (ProfileLayoutBinding) or the "view more" row
 * (TwoTextBinding).
 */
class CommunicationViewHolder(view: ViewDataBinding) : RecyclerView.ViewHolder(view.root)
{
    /**
     * Set only for ProfileLayoutBinding rows. The same holds for every field down to
     * sendMailButton except moreLayout, moreText and moreCommText.
     */
    lateinit var cardView: CardView
    /**
     * Holds the binding's headerText view, not its dividerView; lineView holds that one.
     */
    lateinit var dividerView: TextView
    lateinit var profileImage: CircleImageView
    /**
     * Holds labelTwo, while descriptionText holds labelOne, so the field names do not follow the
     * binding's numbering.
     */
    lateinit var matriIdText: CustomTextView
    lateinit var usernameText: CustomTextView
    lateinit var descriptionText: CustomTextView
    lateinit var messageText: CustomTextView
    lateinit var chatImage: ImageView
    lateinit var shortlistOrDeleteImage: ImageView
    lateinit var lineView: View
    lateinit var communicationLayout: LinearLayout
    lateinit var messageLayout: LinearLayout
    lateinit var commActionLayout: LinearLayout
    lateinit var chatLayout: RelativeLayout
    lateinit var shortlistOrDeleteLayout: RelativeLayout
    lateinit var sendInterestLayout: RelativeLayout
    /**
     * Set only when the binding is a TwoTextBinding, like moreText and moreCommText.
     */
    lateinit var moreLayout: LinearLayout
    lateinit var viewReplyLayout: RelativeLayout
    lateinit var moreText: CustomTextView
    lateinit var moreCommText: CustomTextView
    lateinit var declineLayout: RelativeLayout
    lateinit var shortlistLayout: RelativeLayout
    lateinit var sendMailLayout: RelativeLayout
    lateinit var acceptLayout: RelativeLayout
    lateinit var chatButton: CustomButton
    lateinit var shortlistOrDeleteButton: CustomButton
    lateinit var sendMailButton: CustomButton

    init
    {
        // The smart cast lets the branch read ProfileLayoutBinding views directly, and no view
        // lookups happen at bind time.
        if (view is ProfileLayoutBinding) {
        val viewBindings = view
        cardView = viewBindings.cardContainer
        dividerView = viewBindings.headerText
        profileImage = viewBindings.avatarImage
        matriIdText = viewBindings.labelTwo
        usernameText = viewBindings.labelThree
        descriptionText = viewBindings.labelOne
        messageText = viewBindings.detailText
        chatImage = viewBindings.photoImage
        shortlistOrDeleteImage = viewBindings.iconImage
        lineView = viewBindings.dividerView
        communicationLayout = viewBindings.secondRow
        messageLayout = viewBindings.thirdRow
        commActionLayout = viewBindings.infoLayout
        chatLayout = viewBindings.leftPanel
        shortlistOrDeleteLayout = viewBindings.layoutOne
        sendInterestLayout = viewBindings.badgePanel
        viewReplyLayout = viewBindings.layoutSix
        declineLayout = viewBindings.layoutThree
        shortlistLayout = viewBindings.layoutFive
        acceptLayout = viewBindings.layoutTwo
        sendMailLayout = viewBindings.layoutFour
        chatButton = viewBindings.actionButton
        shortlistOrDeleteButton = viewBindings.primaryButton
        sendMailButton = viewBindings.secondaryButton
        } else {
        // A binding that is neither type makes this cast throw, so the holder is never created.
        val moreViewBindings = view as TwoTextBinding
        moreLayout = moreViewBindings.container
        moreText = moreViewBindings.labelOne
        moreCommText = moreViewBindings.labelTwo
        }
    }
}
