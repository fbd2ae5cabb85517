/*
 * Opens RadarActivity for sites from the bundled list and counts the frames of the loop it shows.
 * The cases are a Canadian site, a US site, a longer loop with extra overlays, and two sites whose
 * expected count comes from a second radar or from contingency frames. Each test starts the
 * DatamartServer, Phone.countTasks and the Picasso provider first, and the radar helper does the
 * rest of the setup.
 */
package com.zaltatro.weatheroffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.preference.PreferenceManager;
import android.view.View;

import com.zaltatro.weatheroffice.model.Weather;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.squareup.picasso.PicassoProvider;

import datamart.DatamartServer;
import unnamed.SiteDataParseTask;

@RunWith(RobolectricTestRunner.class)
public class RadarActivityTest {

    @Before
    public void startDatamartAndPicasso() throws Exception {
        DatamartServer.start();
        Phone.countTasks();
        // A phone installs the manifest's providers when the app starts; Robolectric leaves it to
        // the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Opens the radar screen of the bundled site of that name, refreshed first, and waits. */
    static RadarActivity radar(String name) throws Exception {
        Weather.SiteData site = Sites.add(name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        // Runs the site's parse task and blocks on get(), so the site data is complete before the
        // radar screen opens; the intent names the site by its index in the shared Weather.
        new SiteDataParseTask(main).execute(site).get();
        Phone.idleTasks();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RadarActivity.class)
                .putExtra(MainActivity.EXTRA_SITE, main.weather.sites.indexOf(site));
        RadarActivity radar = Robolectric.buildActivity(RadarActivity.class, intent).setup().get();
        // A second idle lets the loading that starts with the radar screen finish before the
        // caller inspects the loop.
        Phone.idleTasks();
        return radar;
    }

    static int frames(RadarActivity radar) {
        // Throws ClassCastException if the radar view is not showing an AnimationDrawable.
        return ((AnimationDrawable) radar.radarView.getDrawable()).getNumberOfFrames();
    }

    @Test
    public void playsTheCanadianRadarLoop() throws Exception {
        RadarActivity radar = radar("Toronto");
        // Once loaded, the loop is running and the progress bar stands at 100 and is hidden.
        assertEquals(11, frames(radar));
        assertTrue(radar.loop.isRunning());
        assertEquals(100, radar.progressBar.getProgress());
        assertEquals(View.GONE, radar.progressBar.getVisibility());
    }

    @Test
    public void playsTheNoaaLoopForAUsSite() throws Exception {
        assertEquals(10, frames(radar("Buffalo")));
    }

    @Test
    public void theLongLoopTakesEverySecondOfMoreFrames() throws Exception {
        // The loop duration "1", circles and extra towns are set before the radar screen starts,
        // so it reads them when it opens; the expected count rises from 11 to 16.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("radar_loop_duration", "1").putBoolean("radar_circles", true)
                .putBoolean("radar_additional_towns", true).commit();
        assertEquals(16, frames(radar("Winnipeg")));
    }

    @Test
    public void aRadarWithTooFewFramesGivesWayToTheSecond() throws Exception {
        assertEquals(11, frames(radar("Kelowna")));
    }

    @Test
    public void contingencyFramesStandInWhenTheMainOnesAreTooFew() throws Exception {
        assertEquals(11, frames(radar("St. John's")));
    }
}
