/*
 * Opens the SWIFTCODELINK of the tapped row in a viewer activity, then sends an analytics event.
 * It mirrors BranchLinkClickListener but reads a different field and reports different event
 * strings.
 */
package app.viewprofile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brinora.R;
import com.brinora.utils.GAAnalyticsOperations;

public final class SwiftLinkClickListener implements View.OnClickListener {
    public final int position;
    public final PaymentOptionsFragment.BranchAdapter adapter;

    public SwiftLinkClickListener(PaymentOptionsFragment.BranchAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A missing SWIFTCODELINK leaves nothing to open.
        final String link = this.adapter.branches.get(this.position).getSWIFTCODELINK();
        if (link == null) {
            return;
        }
        // Uri.parse does not validate the text; an intent no activity handles makes startActivity
        // throw ActivityNotFoundException, and the analytics event after it is then skipped.
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(link));
        this.adapter.fragment.startActivity(browserIntent);
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this.adapter.fragment.getActivity(),
                this.adapter.fragment.getActivity().getResources().getString(R.string.ga_savedsearch),
                this.adapter.fragment.getActivity().getResources().getString(R.string.ga_view_profile2),
                this.adapter.fragment.getActivity().getResources().getString(R.string.ga_swift_code),
                1L);
    }
}
