/*
 * Passes Constants.MATRIID, the value 1, the login domain and the stored NUMBEROFPAYMENTS and
 * GAMOOGATAG preferences to a static call in the Gamooga live chat client. It then calls
 * GamoogaApiCall with the "ViewProfile" label.
 */
package app.viewprofile;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.Constants;

/**
 * ViewProfileFragment - Runnable to init Gamooga live chat
 *
 */
public final class ViewProfileRunnable implements Runnable {
    public final ViewProfileFragment owner;

    public ViewProfileRunnable(ViewProfileFragment f) { this.owner = f; }

    @Override
    public void run() {
        // Both preference values are read through owner.context, so the fragment must still hold a
        // context when this runs.
        com.gamooga.livechat.client.a_2.i.c(Constants.MATRIID, 1, Constants.LOGIN_DOMAIN_NAME, SharedPreferenceData.getInstance().getDataInSharedPreferences(owner.context, Constants.NUMBEROFPAYMENTS), SharedPreferenceData.getInstance().getDataInSharedPreferences(owner.context, Constants.GAMOOGATAG));
        CommonServiceCodes.getInstance().GamoogaApiCall(owner.activity, "ViewProfile");
    }
}
