/*
 * Handles a failed location-settings check for the explore screen. A resolvable error opens the
 * system resolution dialog, using locationSettingsRequestCode for requestType 1 and
 * branchSettingsRequestCode for any other type, so the activity can tell the results apart. Every
 * branch then calls finishLocationRequest.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.brinora.ui.activities.ExploreActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

public final class ExploreFailureListener implements OnFailureListener {

    public final ExploreActivity activity;
    public final int requestType;

    public ExploreFailureListener(ExploreActivity act, int requestType) {
        this.requestType = requestType;
        activity = act;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        // Expects every failure to be an ApiException; any other exception type throws
        // ClassCastException at this cast.
        int statusCode = ((ApiException) exception).getStatusCode();
        switch (statusCode) {
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                ResolvableApiException rae = (ResolvableApiException) exception;
                if (rae != null) {
                    try {
                        if (requestType == 1) {
                            rae.startResolutionForResult(activity, activity.locationSettingsRequestCode);
                        } else {
                            rae.startResolutionForResult(activity, activity.branchSettingsRequestCode);
                        }
                    } catch (Exception sie) {
                        sie.printStackTrace();
                    }
                }
                ExploreActivity.finishLocationRequest(activity);
                break;

            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                ExploreActivity.finishLocationRequest(activity);
                break;

            default:
                ExploreActivity.finishLocationRequest(activity);
        }
    }
}
