package unnamed;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;

import java.util.Calendar;

/** The official sunrise and sunset of a place, in the given time zone. */
public class SunTimeCalculator extends SunriseSunsetCalculator {
    public SunTimeCalculator(GeoLocation location, String timeZoneId) {
        super(location, timeZoneId);
    }

    public Calendar getSunriseCalendar(Calendar date) {
        return getOfficialSunriseCalendarForDate(date);
    }

    public Calendar getSunsetCalendar(Calendar date) {
        return getOfficialSunsetCalendarForDate(date);
    }
}
