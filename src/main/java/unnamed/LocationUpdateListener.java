/*
 * Forwards every location change to callback; while callback is null, updates are dropped rather
 * than queued.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;

/** Hands each location update on to its callback. */
public class LocationUpdateListener implements LocationListener {
    public LocationCallback callback;

    @Override
    public void onLocationChanged(Location location) {
        if (callback != null) {
            callback.onLocationFound(location);
        }
    }
}
