/*
 * Chooses between a rate-us prompt and an in-app update prompt. Nothing runs once an install popup
 * has been shown. The update path runs only when showRateUs returns false and the profile's
 * SHOWINAPPUPDATE flag equals "1", ignoring case. Update prompts are paced with four preference
 * keys: the first-prompt date, the last-prompt date, an attempt count stored as "0", "1" or "2",
 * and the version code saved with the first prompt.
 */
package app.callbacks;

import android.content.Context;

import com.brinora.data.database.SharedPreferenceDataNewkt;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonUtilities;

public final class HomeRateUsRunnable implements Runnable {

    public final HomeScreenActivity homeActivity;

    public HomeRateUsRunnable(HomeScreenActivity home) {
        homeActivity = home;
    }

    @Override
    public void run() {
        if (homeActivity.installPopupShown)
            return;
        Context mContext = homeActivity;
        if (!CommonUtilities.getInstance().showRateUs(mContext, "home")) {
            String showInAppUpdate = HomeScreenActivity.profileInfo.COOKIEINFO.SHOWINAPPUPDATE;
            if (showInAppUpdate != null && showInAppUpdate.equalsIgnoreCase("1")) {
                SharedPreferenceDataNewkt sharedPreferenceDataNewkt = new SharedPreferenceDataNewkt(homeActivity);
                String firstDate = sharedPreferenceDataNewkt.getPref_file_value("INAPPUPDATEFIRST", "").toString();
                String lastDate = sharedPreferenceDataNewkt.getPref_file_value("INAPPUPDATELAST", "").toString();
                String numberOfAttempts = sharedPreferenceDataNewkt.getPref_file_value("INAPPUPDATENA", "0").toString();
                String versionCode = sharedPreferenceDataNewkt.getPref_file_value("INAPPUPDATEVC", "").toString();
                String currentDate = CommonUtilities.getInstance().getCurrentDate();
                // version code stored with the first in-app update prompt
                Integer appVersionCode = 214;
                // Example starting from an empty history. The first prompt stores today as the
                // first date. A prompt more than a day later sets the last date and count "1". A
                // prompt more than seven days after that resets the first date. Another more than
                // a day later sets count "2", after which prompts stop.
                if (!numberOfAttempts.equals("2")) {
                    // A first prompt records today and the version code, clears the last date, and
                    // leaves the count as it is.
                    if (firstDate.equals("")) {
                        homeActivity.startInAppUpdate();
                        sharedPreferenceDataNewkt.savePref_file_value("INAPPUPDATEFIRST", currentDate);
                        sharedPreferenceDataNewkt.savePref_file_value("INAPPUPDATELAST", "");
                        sharedPreferenceDataNewkt.savePref_file_value("INAPPUPDATEVC", appVersionCode);
                    } else {
                        if (lastDate.equals("")) {
                            // Same-day visits are skipped before getDateDiff is consulted.
                            if (!firstDate.equals(currentDate)) {
                                // A second prompt in the cycle fires once getDateDiff(firstDate)
                                // exceeds 1, raising the count from "0" to "1" or from "1" to "2".
                                if (CommonUtilities.getInstance().getDateDiff(firstDate) > 1) {
                                    homeActivity.startInAppUpdate();
                                    sharedPreferenceDataNewkt.savePref_file_value("INAPPUPDATELAST", currentDate);
                                    if (numberOfAttempts.equals("0"))
                                        sharedPreferenceDataNewkt.savePref_file_value("INAPPUPDATENA", "1");
                                    else if (numberOfAttempts.equals("1"))
                                        sharedPreferenceDataNewkt.savePref_file_value("INAPPUPDATENA", "2");
                                }
                            }
                        } else {
                            if (!lastDate.equals(currentDate)) {
                                // Once getDateDiff(lastDate) exceeds 7, the prompt fires again and
                                // the cycle restarts with a new first date and a cleared last
                                // date; the count is kept.
                                if (CommonUtilities.getInstance().getDateDiff(lastDate) > 7) {
                                    homeActivity.startInAppUpdate();
                                    sharedPreferenceDataNewkt.savePref_file_value("INAPPUPDATEFIRST", currentDate);
                                    sharedPreferenceDataNewkt.savePref_file_value("INAPPUPDATELAST", "");
                                }
                            }
                        }
                    }
                } else {
                    // With count "2" reached, the dates and count reset only when the stored
                    // version code differs from 214, which opens a new cycle.
                    if (!versionCode.equals(appVersionCode.toString())) {
                        sharedPreferenceDataNewkt.savePref_file_value("INAPPUPDATEFIRST", "");
                        sharedPreferenceDataNewkt.savePref_file_value("INAPPUPDATELAST", "");
                        sharedPreferenceDataNewkt.savePref_file_value("INAPPUPDATENA", "0");
                    }
                }
            }
        }
    }
}
