/*
 * Opens a branch's web link when its link view is tapped, then records an analytics event through
 * the owning fragment's activity. The adapter and row position are fixed when the row is bound,
 * and the link is read from the adapter's list only when the click happens.
 */
package app.viewprofile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brinora.R;
import com.brinora.utils.GAAnalyticsOperations;

public final class BranchLinkClickListener implements View.OnClickListener {
    public final int position;
    public final PaymentOptionsFragment.BranchAdapter adapter;

    public BranchLinkClickListener(PaymentOptionsFragment.BranchAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A missing LINK leaves nothing to open; an unparsable one yields an intent no activity
        // may handle, and startActivity then throws ActivityNotFoundException.
        final String link = this.adapter.branches.get(this.position).getLINK();
        if (link == null) {
            return;
        }
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(link));
        this.adapter.fragment.startActivity(browserIntent);
        // The event is sent only after startActivity returns, so a null link or a throwing
        // startActivity skips it.
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this.adapter.fragment.getActivity(),
                this.adapter.fragment.getActivity().getResources().getString(R.string.ga_more_photo),
                this.adapter.fragment.getActivity().getResources().getString(R.string.ga_view_profile2),
                this.adapter.fragment.getActivity().getResources().getString(R.string.ga_more_photo),
                1L);
    }
}
