/*
 * Immutable holder of the values handed to AgentFacade.start, which logs this object's toString.
 * That text prints the stored fields next to fixed values for many options this class does not
 * carry, and it leaves out the certificates.
 */
package app.agent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class StartupSettings
{
    // settings
    public final String appId;

    public final Context applicationContext;

    public final String reportUrl;

    public final JSONObject userProperties;

    /**
     * The lists are stored as passed, not copied, so later changes by the caller show up here.
     */
    public final List<String> certPath;

    public final List<byte[]> certificates;

    public final boolean hybridMode;
    public final List<String> screensToExclude;
    public final String cuid;
    /**
     * The argument order differs from the field order, beginning with reportUrl, hybridMode and
     * appId, so positional calls need care.
     */
    public StartupSettings(String reportUrl, boolean hybridMode, String appId, JSONObject userProperties, ArrayList<String> certPath, ArrayList<byte[]> certificates, Context applicationContext, ArrayList<String> screensToExclude, String cuid)
    {
        this.reportUrl = reportUrl;
        this.userProperties = userProperties;
        this.appId = appId;
        this.certPath = certPath;
        this.certificates = certificates;
        this.applicationContext = applicationContext;
        this.hybridMode = hybridMode;
        this.screensToExclude = screensToExclude;
        this.cuid = cuid;
    }

    @Override
    public final String toString()
    {
        // userProperties, certPath and applicationContext go through String.format, so a null
        // prints as "null"; the certificate bytes are never printed.
        return "StartupSettings{" +
            "isInternalConfig=false" +
            ", isHybridMode=" + hybridMode +
            ", isFragmentsSupported=true" +
            ", isAndroidXSupported=true" +
            ", permitOfflineExecution=false" +
            ", isDisableNativeDetection=false" +
            ", reportUrl=" + reportUrl +
            ", configurationUrl=null" +
            ", appId=" + appId +
            String.format(", userProperties=%s", userProperties) +
            String.format(", certPath=%s", certPath) +
            ", configPath=null" +
            ", activityContext=null" +
            String.format(", applicationContext=%s", applicationContext) +
            ", cuid=" + cuid +
            ", sdkType=null" +
            ", sensitiveDataHardeningAnalytics=false" +
            ", sensitiveDataHardeningConfiguration=false" +
            ", screensToExclude=" + screensToExclude +
            ", disableNativeScreenDetection=false" +
            ", monitorSessionRatio=null" +
            ", deviceMonitorSessionRatio=null" +
            ", defaultMaskingMode=null" +
            '}';
    }

}
