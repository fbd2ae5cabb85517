package unnamed;

import com.luckycatlabs.sunrisesunset.dto.Location;

/** A latitude and longitude in decimal degrees, for SunTimeCalculator. */
public class GeoLocation extends Location {
    public GeoLocation(String latitude, String longitude) {
        super(latitude, longitude);
    }
}
