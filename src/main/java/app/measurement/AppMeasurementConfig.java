/*
 * Holds per-app configuration values: it stores the application context of the given context and,
 * when a v0_2 object is passed, copies that object's fields into the public fields.
 */
package app.measurement;

import android.content.Context;
import android.os.Bundle;

import app.validation.Validators;
import com.google.android.gms.internal.measurement.v0_2;

public final class AppMeasurementConfig {
    public final Context appContext;
    public String appId;
    public String appVersion;
    public String packageName;
    public Boolean dataCollectionDefault;
    public long firstOpenTime;
    public String installerPackage;

    public final Long sessionId;

    public boolean isDataCollectionEnabled = true;

    public v0_2 remoteConfig = null;

    public AppMeasurementConfig(Context appContext, v0_2 remoteConfig, Long sessionId) {
        Validators.checkNotNull(appContext);
        // The caller's context is replaced by its application context, which is checked again
        // before being stored.
        appContext = appContext.getApplicationContext();
        Validators.checkNotNull(appContext);
        this.appContext = appContext;
        this.sessionId = sessionId;
        // Without a v0_2 object the fields keep their defaults: null strings and
        // dataCollectionDefault, zero firstOpenTime, and isDataCollectionEnabled true.
        if (remoteConfig != null) {
            this.remoteConfig = remoteConfig;
            appId = remoteConfig.f;
            appVersion = remoteConfig.e;
            packageName = remoteConfig.d;
            isDataCollectionEnabled = remoteConfig.c;
            firstOpenTime = remoteConfig.b;
            installerPackage = remoteConfig.h;
            Bundle bundle = remoteConfig.g;
            if (bundle != null) {
                // An absent key reads as true, while a null bundle leaves dataCollectionDefault
                // null.
                dataCollectionDefault = (Boolean) bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
