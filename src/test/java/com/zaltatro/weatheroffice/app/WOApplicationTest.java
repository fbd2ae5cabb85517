/*
 * Checks how WOApplication loads saved sites at start: it reads weatherData.ser from app-private
 * storage and publishes the result in DataHolder under "Weather". restart builds a new
 * WOApplication on Robolectric's context and runs onCreate, so the file is read again as on a
 * fresh start.
 */
package com.zaltatro.weatheroffice.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zaltatro.weatheroffice.model.DataHolder;
import com.zaltatro.weatheroffice.model.Weather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WOApplicationTest {

    private WOApplication restart() {
        WOApplication app = new WOApplication();
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        app.onCreate();
        return app;
    }

    @Test
    public void startPublishesTheSavedWeather() throws Exception {
        // Robolectric has already created this app with no file yet, so the published Weather
        // starts empty.
        WOApplication app = (WOApplication) RuntimeEnvironment.getApplication();
        assertSame(app.weather, DataHolder.getInstance().retrieve("Weather"));
        assertTrue(app.weather.sites.isEmpty());

        Weather saved = new Weather();
        saved.newSite().name = "Ottawa (Kanata - Orléans), ON";
        // Writes the file with plain Java object serialization, the format the next start must
        // read.
        try (ObjectOutputStream out = new ObjectOutputStream(
                app.openFileOutput("weatherData.ser", Context.MODE_PRIVATE))) {
            out.writeObject(saved);
        }
        WOApplication next = restart();
        assertEquals("Ottawa (Kanata - Orléans), ON", next.weather.sites.get(0).name);
        assertSame(next.weather, DataHolder.getInstance().retrieve("Weather"));
    }

    @Test
    public void unreadableFileGivesAnEmptyWeather() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = context.openFileOutput("weatherData.ser", Context.MODE_PRIVATE)) {
            // Bytes that are not a serialized Weather must give an empty Weather instead of
            // failing the start.
            out.write("not a weather".getBytes("UTF-8"));
        }
        assertTrue(restart().weather.sites.isEmpty());
    }
}
