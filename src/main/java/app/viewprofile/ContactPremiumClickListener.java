/*
 * Shows a contextual payment promo when the contact action is tapped, or a no-internet toast when
 * offline. The promo carries a message naming the member, the member's photo URL, two button
 * labels from resources and a composed line of text. promoType changes only which strike string
 * ends that line.
 */
package app.viewprofile;

import android.content.Context;
import android.view.View;

import com.brinora.R;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;

import stringutils.ResourceStringHelper;
import textutils.TextBuilderHelper;

public final class ContactPremiumClickListener implements View.OnClickListener {
    /**
     * 1 selects contact_promo_strike_two; any other value, 0 and negatives included, selects
     * contact_promo_strike_one.
     */
    public final int promoType;
    public final ViewProfileFragment fragment;

    public ContactPremiumClickListener(ViewProfileFragment viewProfileFragment, int i) {
        this.promoType = i;
        this.fragment = viewProfileFragment;
    }

    @Override
    public void onClick(View view) {
        if (CommonUtilities.getInstance().isNetAvailable(this.fragment.context)) {
            // This static flag is reset on every online click, before the promo is built.
            Constants.ADDON_SEPERATE = false;
            // Produces, for example, " Become a premium member & contact X directly", leading
            // space included, with X taken from fetchValue(memberName).
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(" Become a premium member & contact ");
            stringBuilder.append(ViewProfileModelNew.fetchValue(this.fragment.memberName));
            stringBuilder.append(" directly");
            String promoMessage = stringBuilder.toString();
            if (this.promoType == 1) {
                CommonServiceCodes commonServiceCodes = CommonServiceCodes.getInstance();
                Context context = this.fragment.context;
                String photoUrl = this.fragment.memberPhotoUrl;
                String positiveText = context.getResources().getString(2131887424);
                String negativeText = this.fragment.context.getResources().getString(2131887370);
                StringBuilder promoText = new StringBuilder();
                // Starts the promo line with contact_promo_mainline_v2, passing " - " as the
                // separator argument. The strike string is then appended and the result built into
                // the last argument below.
                TextBuilderHelper.appendResource(this.fragment.context, R.string.contact_promo_mainline_v2, promoText, " - ");
                commonServiceCodes.showContexualPaymentPromo(context, promoMessage, photoUrl, null, positiveText, negativeText,
                        ResourceStringHelper.appendResourceAndBuild(this.fragment.context, R.string.contact_promo_strike_two, promoText));
            } else {
                CommonServiceCodes commonServiceCodes = CommonServiceCodes.getInstance();
                Context context = this.fragment.context;
                String photoUrl = this.fragment.memberPhotoUrl;
                String positiveText = context.getResources().getString(2131887424);
                String negativeText = this.fragment.context.getResources().getString(2131887370);
                StringBuilder promoText = new StringBuilder();
                TextBuilderHelper.appendResource(this.fragment.context, R.string.contact_promo_mainline_v2, promoText, " - ");
                commonServiceCodes.showContexualPaymentPromo(context, promoMessage, photoUrl, null, positiveText, negativeText,
                        ResourceStringHelper.appendResourceAndBuild(this.fragment.context, R.string.contact_promo_strike_one, promoText));
            }
        } else {
            // Offline taps only show the checkinternet toast and leave ADDON_SEPERATE unchanged.
            CommonUtilities.getInstance().displayToastMessage(this.fragment.context.getResources().getString(R.string.checkinternet), this.fragment.context);
        }
    }
}
