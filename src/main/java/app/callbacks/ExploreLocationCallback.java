/*
 * Receives location updates for the explore screen and acts once per request. With a fix,
 * requestType 1 shows nearby results and other types open OurBranches; the request is then
 * finished. The activity's locationHandled flag is then set, so later callbacks skip the action.
 */
package app.callbacks;

import android.content.Intent;

import com.brinora.ui.activities.ExploreActivity;
import com.brinora.view.branchlocator.OurBranches;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class ExploreLocationCallback extends LocationCallback {

    public final ExploreActivity activity;
    public final int requestType;

    public ExploreLocationCallback(ExploreActivity act, int requestType) {
        this.requestType = requestType;
        activity = act;
    }

    @Override
    public void onLocationAvailability(LocationAvailability locationAvailability) {
        // Availability changes reuse the last stored fix. With no fix yet, location is requested
        // again for the same type and the flag stays false.
        if (!activity.locationHandled) {
            if (activity.currentLocation != null) {
                if (requestType == 1) {
                    // Longitude is passed before latitude.
                    activity.showNearby(activity.currentLocation.getLongitude(), activity.currentLocation.getLatitude());
                } else {
                    activity.startActivity(new Intent(activity, OurBranches.class));
                }
                ExploreActivity.finishLocationRequest(activity);
                activity.locationHandled = true;
            } else {
                activity.requestLocation(requestType);
                activity.locationHandled = false;
            }
        }
    }

    @Override
    public void onLocationResult(LocationResult locationresult) {
        // The latest fix is stored even after handling, so availability callbacks can reuse it.
        activity.currentLocation = locationresult.getLastLocation();
        if (activity.currentLocation != null) {
            if (!activity.locationHandled) {
                if (requestType == 1) {
                    activity.showNearby(activity.currentLocation.getLongitude(), activity.currentLocation.getLatitude());
                } else {
                    activity.startActivity(new Intent(activity, OurBranches.class));
                }
                ExploreActivity.finishLocationRequest(activity);
                activity.locationHandled = true;
            }
        }
    }
}
