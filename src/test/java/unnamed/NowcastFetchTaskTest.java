/*
 * Runs NowcastFetchTask against DatamartServer and checks three things: which sites it fills from
 * the newest nowcast file, the values it parses from the rows, and how it uses the copy saved in
 * the app's files. The three runs in the first test share the activity, the saved file and the
 * site objects, so their order matters. The second test covers the locale-dependent compass
 * labels.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.zaltatro.weatheroffice.MainActivity;
import com.zaltatro.weatheroffice.Sites;
import com.zaltatro.weatheroffice.model.Weather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import datamart.DatamartServer;

@RunWith(RobolectricTestRunner.class)
public class NowcastFetchTaskTest {

    @Test
    public void fillsTheSitesWhoseStationTheNewestFileHolds() throws Exception {
        // The server must be running before the task fetches.
        DatamartServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        Weather.SiteData ottawa = Sites.add("Ottawa (Kanata - Orléans)");
        Weather.SiteData kelowna = Sites.add("Kelowna");
        Weather.SiteData regina = Sites.add("Regina");
        Weather.SiteData[] sites = {ottawa, kelowna, regina};

        // The cast passes the sites as the varargs array itself. The result holds only the sites
        // that got data, here Ottawa alone, whose station the file holds.
        Object found = new NowcastFetchTask(main).execute((Object[]) sites).get();
        assertArrayEquals(new Weather.SiteData[]{ottawa}, (Weather.SiteData[]) found);
        // The name of the fetched file is kept in the default preferences under nowcastCacheFile.
        assertEquals("SCRIBE.NWCSTG.12.15.12Z.n.Z",
                PreferenceManager.getDefaultSharedPreferences(main).getString("nowcastCacheFile", null));
        assertEquals(14, ottawa.nowcastGroup.nowcasts.size());
        Weather.Nowcast first = ottawa.nowcastGroup.nowcasts.get(0);
        assertEquals(SiteDataParseTaskTest.utc("202612151200"), first.dateTime);
        assertEquals(-6.0, first.temperature, 0);
        assertEquals(10, first.pop);
        assertEquals("cm/h", first.precipUnits);
        assertEquals("SSW", first.windDirection);
        assertEquals(10, first.windSpeed, 0);
        assertEquals(20, first.windGust, 0);
        assertEquals(9.26, first.visibility, 1e-9);
        // Row 6 is three hours after row 0.
        assertEquals(SiteDataParseTaskTest.utc("202612151500"), ottawa.nowcastGroup.nowcasts.get(6).dateTime);
        assertTrue(kelowna.nowcastGroup.nowcasts.isEmpty());
        assertTrue(regina.nowcastGroup.nowcasts.isEmpty());

        // Rows whose dates do not parse are dated now, and the stations after them are still read.
        Weather.SiteData toronto = Sites.add("Toronto");
        String text = new String(main.openFileInput("nowcast.txt").readAllBytes(), StandardCharsets.UTF_8);
        int section = text.indexOf("STN: CYYZ");
        // Only the text from Toronto's station header onward is edited, so two of its dates become
        // unparseable and the stations before it stay as fetched.
        text = text.substring(0, section) + text.substring(section).replaceFirst("20261215 1240", "no date")
                .replaceFirst("20261215 1800", "no date");
        try (OutputStream out = main.openFileOutput("nowcast.txt", Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        // Ottawa's file time is cleared before the rerun, and Ottawa is then returned again
        // alongside Toronto.
        ottawa.nowcastGroup.fileDateTime = null;
        Weather.SiteData[] both = {toronto, ottawa};
        assertArrayEquals(both, (Weather.SiteData[]) new NowcastFetchTask(main).execute((Object[]) both).get());
        assertEquals(14, toronto.nowcastGroup.nowcasts.size());
        // Rows that were not altered keep their file dates, as row 2 at 13:20 shows.
        assertEquals(SiteDataParseTaskTest.utc("202612151320"), toronto.nowcastGroup.nowcasts.get(2).dateTime);

        // The same file is not fetched again: the copy on the device is read.
        main.openFileOutput("nowcast.txt", Context.MODE_PRIVATE).close();
        ottawa.nowcastGroup.fileDateTime = null;
        assertEquals(0, ((Weather.SiteData[]) new NowcastFetchTask(main).execute((Object[]) sites).get()).length);
    }

    @Test
    public void compassPointsFollowTheLocale() {
        // The direction lookup needs no activity, so null is passed.
        NowcastFetchTask task = new NowcastFetchTask(null);
        assertEquals("E", task.toCompassDirection(100));
        assertEquals("N", task.toCompassDirection(350));
        // 400 is not reduced to 40, which is nearer NE; it gives N, the same as 350.
        assertEquals("N", task.toCompassDirection(400));
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.CANADA_FRENCH);
        try {
            // In Canadian French, 250 degrees gives OSO. The default locale is restored in finally
            // so later tests keep their own.
            assertEquals("OSO", task.toCompassDirection(250));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
