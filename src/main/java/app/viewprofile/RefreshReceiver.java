/*
 * A broadcast receiver that asks the matches screen to reload on every intent it receives,
 * whatever the intent's action or extras.
 */
package app.viewprofile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brinora.utils.ExceptionTrack;

public final class RefreshReceiver extends BroadcastReceiver {
    public final AppToolbarBinding outer;

    public RefreshReceiver(AppToolbarBinding outer) {
        this.outer = outer;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            outer.refreshMatches();
        } catch (NullPointerException e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
}
