/*
 * A clickable span over part of a text built in a SpannableStringBuilder, for the registration
 * details screen. On a click it reads the text the span covers and opens WebViewActivity with
 * policyId 1 for terms and conditions or policyId 2 for anything else. It does this only when a
 * network is available.
 */
package app.viewprofile;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brinora.R;
import com.brinora.ui.fragments.RegistrationDetailsFragment;
import com.brinora.utils.CommonUtilities;
import com.brinora.view.webview.WebViewActivity;

import java.util.ArrayList;

public final class PolicyClickableSpan extends ClickableSpan {
    public final SpannableStringBuilder stringBuilder;
    public final int spanStartIndex;
    public final int spanEndIndex;
    public final RegistrationDetailsFragment fragment;

    public PolicyClickableSpan(RegistrationDetailsFragment fragment, SpannableStringBuilder stringBuilder, int indexOf1, int indexOf2) {
        this.stringBuilder = stringBuilder;
        this.spanStartIndex = indexOf1;
        this.spanEndIndex = indexOf2;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View tv) {
        int i = this.spanStartIndex;
        int i1 = this.spanEndIndex;
        // The text is read from the builder when the click happens, so any change to the builder
        // after the span was created changes which policy opens.
        CharSequence str = this.stringBuilder.subSequence(i, i1);
        ArrayList<String> list = RegistrationDetailsFragment.pendingRequestParams;
        RegistrationDetailsFragment fragment = this.fragment;
        if (CommonUtilities.getInstance().isNetAvailable(fragment.getActivity())) {
            Intent termsAndConditionUrl = new Intent(fragment.getActivity(), WebViewActivity.class);
            // The text is trimmed and compared ignoring case. Any other text, for example "Privacy
            // policy", falls through to policyId 2.
            if (str.toString().trim().equalsIgnoreCase("Terms and conditions")) {
                termsAndConditionUrl.putExtra("policyId", 1);
            } else {
                termsAndConditionUrl.putExtra("policyId", 2);
            }
            fragment.startActivity(termsAndConditionUrl);
        } else {
            // When offline, no page opens and a progress dialog carrying the network error text is
            // shown instead.
            CommonUtilities.getInstance().showProgressDialog(fragment.getActivity(), fragment.context.getResources().getString(R.string.Network_Error));
        }
    }
}
