/*
 * Runs SiteDataParseTask against citypage documents served by DatamartServer and checks the
 * SiteData it fills: current conditions, warnings, forecasts, yesterday's figures, the hourly
 * list, and sunrise and sunset. Before each test, the server is started (once per JVM) and
 * AsyncTasks are routed through Phone.countTasks, so they run one at a time and are counted.
 * MainActivity is then built to act as the task's context. refresh adds a site through Sites.add,
 * blocks on the task's result and then lets the main looper deliver it. The remaining tests vary
 * the input: no latitude, imperial units, a French locale, and a site ID the server has no file
 * for.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.zaltatro.weatheroffice.MainActivity;
import com.zaltatro.weatheroffice.Phone;
import com.zaltatro.weatheroffice.Sites;
import com.zaltatro.weatheroffice.model.Weather;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.Locale;

import datamart.DatamartServer;

@RunWith(RobolectricTestRunner.class)
public class SiteDataParseTaskTest {
    /**
     * Built fresh before each test; it is the context handed to every SiteDataParseTask and the
     * owner of the default shared preferences that the unit tests write.
     */
    MainActivity main;

    @Before
    public void startDatamart() throws Exception {
        DatamartServer.start();
        // Must come before the activity is built, so that any task the activity starts while being
        // created is counted and idleTasks can wait for it.
        Phone.countTasks();
        main = Robolectric.buildActivity(MainActivity.class).create().get();
    }

    /**
     * get() blocks until the background work ends and must hand back the same SiteData, which is
     * filled in place. idleTasks then drains any other counted tasks and idles the main looper, so
     * whatever the task posts to the main thread has run before the caller reads the fields.
     */
    Weather.SiteData refresh(String name) throws Exception {
        Weather.SiteData site = Sites.add(name);
        assertEquals(site, new SiteDataParseTask(main).execute(site).get());
        Phone.idleTasks();
        return site;
    }

    /**
     * Reads twelve digits, year down to minute, as UTC, so the expected times do not depend on the
     * machine's time zone; a value ending in 1200 is noon UTC, which is 07:00 at the offset of -5
     * checked below.
     */
    static Date utc(String time) throws Exception {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMddHHmm");
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.parse(time);
    }

    @Test
    public void refreshesASiteFromItsCitypage() throws Exception {
        Weather.SiteData site = refresh("Ottawa (Kanata - Orléans)");
        Weather.CurrentConditions now = site.currentConditions;
        assertEquals("Light snow", now.condition);
        assertEquals(-6.3, now.temperature, 0);
        assertEquals(16, now.iconCode);
        assertEquals(-9.3, now.dewpoint, 0);
        assertEquals(101.8, now.pressure, 0);
        assertEquals("rising", now.pressureTendency);
        assertEquals(4, now.visibility, 0);
        assertEquals(80, now.relativeHumidity, 0);
        assertEquals(15, now.windSpeed, 0);
        assertEquals("NW", now.windDirection);
        assertEquals(utc("202612151200"), now.dateTime);
        assertEquals(-5, site.timeZoneOffset, 0);

        Weather.Warning warning = site.warnings.get(0);
        assertEquals("statement", warning.type);
        assertEquals("low", warning.priority);
        assertEquals("special weather statement", warning.desc);
        assertEquals(utc("202612151000"), warning.dateTime);

        assertEquals(utc("202612151030"), site.forecastGroup.dateTime);
        Weather.Forecast day = site.forecastGroup.forecasts.get(0);
        assertEquals("Tuesday", day.period);
        assertEquals(-4, day.temperatureHigh, 0);
        assertEquals(60, day.pop);
        assertEquals("Light snow", day.abbreviatedForecastTextSummary);
        assertEquals(-12, site.forecastGroup.forecasts.get(1).temperatureLow, 0);
        assertEquals(46, site.forecastGroup.forecasts.get(1).iconCode);

        assertEquals(-5, site.yesterdayConditions.temperatureHigh, 0);
        assertEquals(-14, site.yesterdayConditions.temperatureLow, 0);
        assertEquals(1.4, site.yesterdayConditions.precip, 0);
        assertEquals("mm", site.yesterdayConditions.precipUnits);

        // The current conditions, then the hourly forecasts after them.
        assertEquals(3, site.nowcastGroup.nowcasts.size());
        assertEquals(100, site.nowcastGroup.nowcasts.get(0).pop);
        assertEquals(utc("202612151300"), site.nowcastGroup.nowcasts.get(1).dateTime);
        assertEquals(20, site.nowcastGroup.nowcasts.get(1).pop);
        assertEquals(35, site.nowcastGroup.nowcasts.get(2).windGust, 0);

        // Computed for Ottawa in December: about 8.7 hours of daylight, where the document says 9.
        double daylight = (site.sunset.getTime() - site.sunrise.getTime()) / 3600000.0;
        assertEquals(8.7, daylight, 0.3);
    }

    @Test
    public void theDocumentsTimesStandInWithoutAPosition() throws Exception {
        Weather.SiteData site = Sites.add("Halifax");
        // With no latitude the position is unknown, so the sunrise and sunset must be the times
        // the document itself gives.
        site.location.latitude = null;
        new SiteDataParseTask(main).execute(site).get();
        assertEquals(utc("202612151200"), site.sunrise);
        assertEquals(utc("202612152100"), site.sunset);
    }

    @Test
    public void sunnyReadsClearAtNight() throws Exception {
        Weather.SiteData site = refresh("Winnipeg");
        Date now = new Date();
        // Which branch is expected depends on the clock when the test runs, compared with the
        // parsed sunrise and sunset; either way the condition must match day or night.
        boolean night = site.sunrise.after(now) || site.sunset.before(now);
        assertEquals(night ? "Clear" : "Sunny", site.currentConditions.condition);
    }

    @Test
    public void imperialUnitsRewriteTheForecastText() throws Exception {
        // commit() writes synchronously, so the "f" setting is in place before refresh starts the
        // task.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("wo_temp_unit", "f").commit();
        // The numbers are rewritten inside the sentence: the first test's high of -4 °C is 24.8
        // °F, shown as High 25.
        assertEquals("Light snow. Wind nw 9 mph. Snowfall amount 1.97 inches. High 25.",
                refresh("Ottawa (Kanata - Orléans)").forecastGroup.forecasts.get(0).textSummary);
        // -23 becomes -9, which the text also holds: each number is converted once.
        Weather.Forecast night = refresh("Winnipeg").forecastGroup.forecasts.get(1);
        assertEquals("Sunny. Wind nw 12 mph. Low minus 9 with temperature rising to 16 by morning. Wind chill minus 26.",
                night.textSummary);
        // A low listed before a high keeps both.
        assertEquals(-23, night.temperatureLow, 0);
        // The fields stay in Celsius while only the text is converted. This high of -9 °C is 15.8
        // °F, the 16 in the text, and -23 stays in temperatureLow.
        assertEquals(-9, night.temperatureHigh, 0);
    }

    @Test
    @Config(qualifiers = "fr")
    public void aFrenchLocaleReadsTheFrenchDocument() throws Exception {
        Locale locale = Locale.getDefault();
        // Both the JVM default locale and the resource qualifier are French here. The old default
        // is restored in finally, so later tests in the same JVM still expect English text.
        Locale.setDefault(Locale.CANADA_FRENCH);
        try {
            PreferenceManager.getDefaultSharedPreferences(main).edit().putString("wo_temp_unit", "f").commit();
            Weather.SiteData site = refresh("Ottawa (Kanata - Orléans)");
            assertEquals("Faible neige", site.currentConditions.condition);
            // The converted figures follow French number format, with a decimal comma in 1,97.
            assertEquals("Faible neige. Vents du NW de 9 mph. Accumulation de 1,97 pouces. Maximum 25.",
                    site.forecastGroup.forecasts.get(0).textSummary);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aSiteTheDatamartLacksComesBackUnchanged() throws Exception {
        Weather.SiteData site = Sites.add("Toronto");
        // No file exists for this ID under the server's tree, so the request gets a 404. The task
        // must still return the same object and leave the fields as Sites.add made them.
        site.siteID = "s0000999";
        assertEquals(site, new SiteDataParseTask(main).execute(site).get());
        assertNull(site.dateTime);
        // currentConditions and forecastGroup must already exist before any parse, since these
        // asserts read into them without a null check.
        assertNull(site.currentConditions.condition);
        assertTrue(site.forecastGroup.forecasts.isEmpty());
    }
}
