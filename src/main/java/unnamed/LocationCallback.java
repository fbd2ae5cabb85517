/*
 * Takes a Location; LocationUpdateListener calls it with each update while its callback field is
 * set.
 */
package unnamed;

import android.location.Location;

/** Receives the first location fix that LocationUpdateListener hears. */
public interface LocationCallback {
    void onLocationFound(Location location);
}
