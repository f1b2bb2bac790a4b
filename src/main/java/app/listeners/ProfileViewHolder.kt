/*
 * Holds direct references to the views of a profile card so a RecyclerView adapter can fill them
 * without repeated lookups. The constructor takes the row's root view plus three bindings; the
 * root is handed to RecyclerView.ViewHolder, and each property copies one view out of the card
 * binding or one of the two view-more bindings at construction time. Property names differ from
 * the binding fields they read, for example matriIdView holds heightText, so each one must be
 * traced to the field it points to.
 */
package app.listeners

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseCardBinding
import app.databinding.TextBinding
import app.databinding.TwoTextBinding
import com.brinora.helpers.CircleImageView
import com.brinora.helpers.CustomButton
import com.brinora.helpers.CustomTextView

/**
 * The three bindings are not kept as properties; only the views read from them stay reachable
 * through this holder.
 */
class ProfileViewHolder (
    view: View,
    homeProfileListItemBinding: BaseCardBinding,
    viewmoreListBinding: TwoTextBinding,
    viewMoreVerticalBinding: TextBinding)
    : RecyclerView.ViewHolder(view) {
    val cardContainer = homeProfileListItemBinding.cardView

    val cardRoot = homeProfileListItemBinding.bottomLayout
    val matriIdView= homeProfileListItemBinding.heightText
    val nameView = homeProfileListItemBinding.locationText
    val detailsText = homeProfileListItemBinding.ageText
    val tagText = homeProfileListItemBinding.thumbImage
    val profileImage = homeProfileListItemBinding.photoImage

    val onlineText = homeProfileListItemBinding.actionButton
    val statusText = homeProfileListItemBinding.subtitleText
    val premiumTile = homeProfileListItemBinding.nameText
    val badgeIcon = homeProfileListItemBinding.badgeImage
    val messageIcon = homeProfileListItemBinding.shareImage

    val inviteButton = homeProfileListItemBinding.closeImage
    val shortlistButton = homeProfileListItemBinding.footerLayout

    val shortlistText = homeProfileListItemBinding.callButton

    val moreButton = homeProfileListItemBinding.headerLayout
    val sendInterestButton = homeProfileListItemBinding.detailsLayout
    val interestsLabel = homeProfileListItemBinding.messageButton
    val highlightIndicator = homeProfileListItemBinding.overlayFrame
    val contactButton =homeProfileListItemBinding.titleText
    val exploreButton = homeProfileListItemBinding.statusLayout
    val bottomDivider = homeProfileListItemBinding.infoLayout
    val topDivider = homeProfileListItemBinding.divider

    val interestStatusButton = homeProfileListItemBinding.moreImage
    val onlineIcon = homeProfileListItemBinding.iconImage
    val interestIcon = homeProfileListItemBinding.favoriteImage

    /**
     * viewAllButton and viewAllLayout come from the two view-more bindings rather than the card
     * binding, so they point into whichever layouts those bindings were inflated from.
     */
    val viewAllButton = viewMoreVerticalBinding.label

    val viewAllLayout = viewmoreListBinding.container


}
