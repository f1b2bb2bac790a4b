/*
 * Feeds location fixes into the branch locator fragment: each non-null fix sets the fragment's
 * longitude and latitude, then the fragment updates its location info and reloads branches.
 */
package app.locator

import com.brinora.view.branchlocator.BranchLocatorFragment
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class BranchLocatorLocationCallback(private val fragment: BranchLocatorFragment) : LocationCallback() {
    /**
     * Ignores the availability flag and reuses the fragment's cached fix; if there is none, it
     * asks the fragment to request updates.
     */
    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        if (fragment.lastLocation != null) {
            fragment.longitude = fragment.lastLocation!!.longitude
            fragment.latitude = fragment.lastLocation!!.latitude
            fragment.updateLocationInfo()
            fragment.loadBranches()
        } else {
            fragment.requestLocationUpdates()
        }
    }

    override fun onLocationResult(locationResult: LocationResult) {
        // A null fix still overwrites the cached one and skips the refresh.
        fragment.lastLocation = locationResult.lastLocation
        if (fragment.lastLocation != null) {
            fragment.longitude = fragment.lastLocation!!.longitude
            fragment.latitude = fragment.lastLocation!!.latitude
            fragment.updateLocationInfo()
            fragment.loadBranches()
        }
    }
}
