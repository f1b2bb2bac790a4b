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
 * Collects references to views from three bindings so that binding code can reach them without
 * repeated lookups. `view` is the item root given to RecyclerView.
 */
class ProfileViewHolder (
    view: View,
    homeProfileListItemBinding: BaseCardBinding,
    viewmoreListBinding: TwoTextBinding,
    viewMoreVerticalBinding: TextBinding)
    : RecyclerView.ViewHolder(view) {
    /**
     * The following fields all come from the card binding.
     */
    val cardView = homeProfileListItemBinding.cardView

    val itemLayout = homeProfileListItemBinding.llParent
    val idView= homeProfileListItemBinding.profileMatriId
    val usernameView = homeProfileListItemBinding.profileUsername
    val descriptionView = homeProfileListItemBinding.profileDesc
    val seenImg = homeProfileListItemBinding.viewed
    val imageView = homeProfileListItemBinding.profileimg

    /**
     * Several property names differ from the binding fields they hold. For example, upgradeLayout
     * is chatButton and upgradeBtn is laylistBorder, so look them up by the binding field.
     */
    val upgradeLayout = homeProfileListItemBinding.chatButton
    val upgradeTxt = homeProfileListItemBinding.tvUpgradeTo
    val upgradeMsg = homeProfileListItemBinding.memberShip
    val tag = homeProfileListItemBinding.membershipTag
    val privateIcon = homeProfileListItemBinding.ivlockActivate

    val infoImage = homeProfileListItemBinding.ivContentPopup
    val removeProfile = homeProfileListItemBinding.shorlistOrDeleteLayout

    val profileActionBtn = homeProfileListItemBinding.shorlistOrDeleteButton

    val commContent = homeProfileListItemBinding.chatLayout
    val contentLayout = homeProfileListItemBinding.sendInterestLayout
    val commActionBtn = homeProfileListItemBinding.sendInterestButton
    val overlay = homeProfileListItemBinding.tvFeatureProfile
    /**
     * maybeLaterBtn holds tvUpgradeNow.
     */
    val maybeLaterBtn =homeProfileListItemBinding.tvUpgradeNow
    val upgradeBtn = homeProfileListItemBinding.laylistBorder
    val commActionLayout = homeProfileListItemBinding.layCommAction
    val divider = homeProfileListItemBinding.viewDivList

    val removeIcon = homeProfileListItemBinding.shorlistOrDeleteImage
    val commIcon = homeProfileListItemBinding.chatImage
    val intIcon = homeProfileListItemBinding.sendInterestImage

    /**
     * viewMore comes from the vertical "view more" binding, not the card.
     */
    val viewMore = viewMoreVerticalBinding.viewAll

    /**
     * crousalTxt comes from the horizontal list binding's llMore.
     */
    val crousalTxt = viewmoreListBinding.llMore


}
