/*
 * Handles a tap on the chat action of a viewed profile. When the member's ISMASK flag is "0" it
 * opens chat directly; otherwise it logs an analytics event and shows the chat promo popup. The
 * fragment and its context are reached through the ProfileViewUpdater passed in.
 */
package app.viewprofile;

import android.view.View;

import com.brinora.R;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;

public final class ChatPromoClickListener implements View.OnClickListener {
    public ChatPromoClickListener(ProfileViewUpdater profileUpdater) {        this.profileUpdater = profileUpdater;
    }

    public final ProfileViewUpdater profileUpdater;

    @Override
    public void onClick(View view) {
        ProfileViewUpdater profileUpdater = this.profileUpdater;
        // The comparison ignores case; ISMASK must be non-null, or this throws before either
        // branch runs.
        if (profileUpdater.fragment.profileModel.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
            profileUpdater.fragment.getResources().getString(2131887424);
            profileUpdater.fragment.getResources().getString(R.string.premiumfeatureisdisabled);
            profileUpdater.fragment.getResources().getString(2131886172);
            profileUpdater.fragment.startChat(false);
        } else {
            // fromScreen is a static on ViewProfileActivity, so it is null-checked. Only
            // "nearbymatches" picks the pushnotification_viewprofile action label, and any other
            // value, null included, uses the other label.
            if (ViewProfileActivity.fromScreen != null
                    && ViewProfileActivity.fromScreen.equalsIgnoreCase("nearbymatches")) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this.profileUpdater.fragment.context, this.profileUpdater.fragment.context.getResources().getString(R.string.dialog_category), this.profileUpdater.fragment.context.getResources().getString(R.string.pushnotification_viewprofile), this.profileUpdater.fragment.context.getResources().getString(R.string.view_profile), 1L);
            } else {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this.profileUpdater.fragment.context, this.profileUpdater.fragment.context.getResources().getString(R.string.dialog_category), this.profileUpdater.fragment.context.getResources().getString(2131887424), this.profileUpdater.fragment.context.getResources().getString(R.string.view_profile), 1L);
            }
            CommonUtilities.getInstance().showChatPromoPopup(this.profileUpdater.fragment.context, this.profileUpdater.fragment.context.getResources().getString(2131887424));
        }
    }
}
