/*
 * Records the deep-link URI of an ACTION_VIEW intent into the AppInfo field "referrerInfo" when an
 * activity attaches. URIs longer than maxUrlLength are cut first, and apply2 sets that limit from
 * the referrerMonitor section of remote config. The other activity callbacks only log.
 */
package monitor;

import app.config.ActivityListener;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import telemetry.report.AppInfo;

import app.text.StringUtils;

import logging.Logger;
import logging.LoggerFactory;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashSet;

public final class ReferrerTracker implements ActivityListener, UploadPolicy {

    public static final Logger log = LoggerFactory.getLogger(ReferrerTracker.class);
    public final AppInfo recorder;
    /**
     * Volatile so that a limit set by apply2 is seen by onActivityAttach on whichever thread calls
     * it; the default equals apply2's fallback.
     */
    public volatile int maxUrlLength = 4096;

    public ReferrerTracker(AppInfo recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onActivityAppear(Activity activity, String identifier) {
        log.log('d', "onActivityAppear");
    }


    @Override
    public void onActivityAttach(Activity activity, String identifier) {
        if (activity != null && activity.getIntent() != null) {
            Intent intent = activity.getIntent();
            String action = intent.getAction();
            Uri data = intent.getData();
            // Only VIEW intents that carry a data URI are recorded.
            if (Intent.ACTION_VIEW.equals(action) && data != null) {
                log.log('i', "received appLinkData");
                String appLinkData = data.toString();
                // A 5000-character URI keeps its first 4096 characters. The warning logs the full
                // URI before the cut.
                if (!TextUtils.isEmpty(appLinkData) && appLinkData.length() > maxUrlLength) {
                    log.log('w', "cut referrer url:".concat(appLinkData));
                    appLinkData = appLinkData.substring(0, maxUrlLength);
                }
                log.log('i', StringUtils.concat("send referrer event, appLinkData =", appLinkData));

                recorder.putValue("referrerInfo", recorder.json, appLinkData);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        log.log('d', "onActivityStarted");

    }

    @Override
    public void onActivityResumed(Activity activity) {
        log.log('d', "onActivityResumed");
    }

    @Override
    public void apply2(RemoteConfig remoteConfig) {
        RemoteConfig referrerMonitor = remoteConfig.getSection("referrerMonitor");
        // The boxed result is cast to Integer and unboxed into the int field.
        maxUrlLength = (Integer) referrerMonitor.getValue(4096, "maxReferrerUrlLength");

    }

    @Override
    public HashSet getFlags() {
        return RemoteConfig.ACTIVITY_SECTIONS;
    }

}
