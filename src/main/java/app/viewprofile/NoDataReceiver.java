/*
 * Puts its CommunicationFragment into the empty state when the broadcast it is registered for
 * arrives. It shows noDataLayout with no click action and hides the list, filter and count views.
 * Unlike showNoData, it leaves the title text unchanged.
 */
package app.viewprofile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class NoDataReceiver extends BroadcastReceiver
{
    public NoDataReceiver(CommunicationFragment owner)
    {
        this.owner = owner;
    }

    public final CommunicationFragment owner;

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        owner.noDataLayout.setOnClickListener(null);
        owner.noDataLayout.setVisibility(View.VISIBLE);
        owner.noDataLayout.setBackgroundColor(compat.ColorHelper.getColor(context, 2131100665));
        owner.dataLayout.setVisibility(View.GONE);
        owner.filterLayout.setVisibility(View.GONE);
        owner.resultCountText.setVisibility(View.GONE);
    }
}
