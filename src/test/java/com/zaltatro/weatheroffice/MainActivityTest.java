/*
 * Drives MainActivity and the screens it opens under Robolectric, using sites taken from the
 * bundled city list. The tests check the site and forecast rows, adding, moving and removing
 * sites, the temperature unit setting, and that sites survive a restart. Before each test the
 * DatamartServer starts and Phone.countTasks runs. Sites are then added through Sites.add before
 * MainActivity is built, so the activity finds them in the application's Weather when it is
 * created. Rows that need downloaded conditions are read only after Phone.idleTasks has let the
 * refresh finish.
 */
package com.zaltatro.weatheroffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.weatheroffice.app.WOApplication;
import com.zaltatro.weatheroffice.model.Weather;
import com.zaltatro.weatheroffice.widget.CheckableRelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import datamart.DatamartServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startDatamart() throws Exception {
        DatamartServer.start();
        Phone.countTasks();
    }

    /**
     * Reads the text of one TextView inside a row; a different kind of view under that id fails
     * the cast.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Asks the adapter for the row with no view to recycle, so every call inflates a new row that
     * shows the model as it is at that moment, including fields changed after the activity was
     * created.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void opensOnTheSavedSitesAndSavesThemWhenLeft() throws Exception {
        Sites.add("Toronto");
        Sites.add("Halifax");
        // setup() runs create, start and resume, so both added sites are in siteList at once.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(2, controller.get().siteList.getCount());
        // The stored name carries the province after the city, so adding "Toronto" yields
        // "Toronto, ON".
        assertEquals("Toronto, ON", text(row(controller.get().siteList, 0), R.id.site_list_name));
        // The refresh of both sites must finish before pausing, because the saved file is expected
        // to hold Halifax's downloaded "Light rain".
        Phone.idleTasks();
        controller.pause();

        // A second WOApplication on the same context reads back what pause wrote, as a new process
        // start does in WOApplicationTest.
        WOApplication next = new WOApplication();
        next.attachBaseContext(RuntimeEnvironment.getApplication());
        next.onCreate();
        assertEquals("Halifax, NS", next.weather.sites.get(1).name);
        assertEquals("Light rain", next.weather.sites.get(1).currentConditions.condition);
    }

    @Test
    public void aTappedCityBecomesARefreshedSite() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        // The add action is expected to start CityFinderActivity for a result; its intent is kept
        // so the result can be delivered against it later.
        shadow.clickMenuItem(R.id.action_add);
        Intent add = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CityFinderActivity.class.getName(), add.getComponent().getClassName());

        // Reuses that intent as an ACTION_SEARCH for "ottawa", then waits until the finder's city
        // list is filled before tapping the first match.
        Intent search = new Intent(add).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "ottawa");
        CityFinderActivity finder = Robolectric.buildActivity(CityFinderActivity.class, search).setup().get();
        Phone.await(() -> finder.cities != null);
        shadowOf((ListView) finder.findViewById(R.id.city_finder_listView)).performItemClick(0);
        // A tap is expected to add the site and close the finder with RESULT_OK at once, before
        // MainActivity has heard anything.
        assertTrue(finder.isFinishing());
        assertEquals(MainActivity.RESULT_OK, shadowOf(finder).getResultCode());

        // The finder added the site to the same Weather object that main reads, and main had no
        // sites, so the new one is at index 0 with its radar, location and nowcast fields filled
        // from the city list.
        Weather.SiteData site = main.weather.sites.get(0);
        assertEquals("Ottawa (Kanata - Orléans), ON", site.name);
        assertEquals("ON", site.province);
        assertEquals("s0000430", site.siteID);
        assertEquals("CASFT", site.radarCallSign);
        assertEquals("CASBV", site.radarCallSign2);
        assertEquals(0, site.siteSource);
        assertEquals("Ottawa (Kanata - Orléans)", site.location.name);
        assertEquals("ON", site.location.province);
        assertEquals("45.42", site.location.latitude);
        assertEquals("-75.69", site.location.longitude);
        assertEquals("CYOW", site.nowcastStation);

        // Delivering the result makes main rebuild its list and check the new row; conditions, two
        // forecasts and nowcasts appear only after Phone.idleTasks.
        shadow.receiveResult(add, MainActivity.RESULT_OK, null);
        assertEquals(1, main.siteList.getCount());
        assertTrue(main.siteList.isItemChecked(0));
        Phone.idleTasks();
        assertEquals("Light snow -6℃", text(row(main.siteList, 0), R.id.site_list_conditions));
        assertEquals(2, main.forecastList.getCount());
        assertFalse(site.nowcastGroup.nowcasts.isEmpty());
    }

    @Test
    public void siteRowsShowConditionTemperatureIconAndChoice() throws Exception {
        Weather.SiteData toronto = Sites.add("Toronto");
        Weather.SiteData halifax = Sites.add("Halifax");
        Weather.SiteData brandon = Sites.add("Brandon");
        // create() alone is enough here, because rows come straight from the adapter and the first
        // site is already the checked one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        Phone.idleTasks();
        // Conditions are overwritten after the refresh so each row shows known values: 21.6 rounds
        // to 22℃, a null condition leaves only the temperature, and Brandon's -273.15 with icon -1
        // leaves the text alone and no icon.
        toronto.currentConditions.condition = "Cloudy";
        toronto.currentConditions.temperature = 21.6;
        toronto.currentConditions.iconCode = 10;
        halifax.currentConditions.condition = null;
        halifax.currentConditions.temperature = -40;
        brandon.currentConditions.condition = "Snow";
        brandon.currentConditions.temperature = -273.15;
        brandon.currentConditions.iconCode = -1;

        View first = row(main.siteList, 0);
        assertEquals("Cloudy 22℃", text(first, R.id.site_list_conditions));
        assertNotNull(((ImageView) first.findViewById(R.id.site_list_imageView)).getDrawable());
        assertTrue(((CheckableRelativeLayout) first.findViewById(R.id.site_checkable_relative_layout)).isChecked());
        assertFalse(((CheckableRelativeLayout) row(main.siteList, 1).findViewById(R.id.site_checkable_relative_layout)).isChecked());
        assertEquals("-40℃", text(row(main.siteList, 1), R.id.site_list_conditions));
        assertEquals("Snow", text(row(main.siteList, 2), R.id.site_list_conditions));
        assertNull(((ImageView) row(main.siteList, 2).findViewById(R.id.site_list_imageView)).getDrawable());
        // A recycled row keeps nothing of its last site when this one has neither text nor temperature.
        brandon.currentConditions.condition = null;
        // getView is handed the inflated Toronto row to reuse, and its old "Cloudy 22℃" must be
        // gone.
        assertEquals("", text(main.siteList.getAdapter().getView(2, first, main.siteList), R.id.site_list_conditions));
        brandon.currentConditions.condition = "Snow";

        // No pause or resume follows this commit, so the site rows must read the unit each time
        // getView builds one: 21.6℃ is 70.88℉, shown as 71℉, and -40 is the same on both scales.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("wo_temp_unit", "f").commit();
        assertEquals("Cloudy 71℉", text(row(main.siteList, 0), R.id.site_list_conditions));
        assertEquals("-40℉", text(row(main.siteList, 1), R.id.site_list_conditions));
    }

    @Test
    public void forecastRowsShowPeriodHighLowAndSummary() throws Exception {
        Weather.SiteData site = Sites.add("Toronto");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Phone.idleTasks();
        // Replaces the refreshed forecasts with two hand-made ones: a day with only a high and a
        // night with only a low.
        site.forecastGroup.forecasts.clear();
        Weather.Forecast day = site.forecastGroup.newForecast();
        day.period = "Tuesday";
        day.temperatureHigh = 20;
        day.textSummary = "Cloudy, with a high near 20. High 20.";
        day.iconCode = 10;
        Weather.Forecast night = site.forecastGroup.newForecast();
        night.period = "Tuesday night";
        night.temperatureLow = -5;
        night.textSummary = "Clear. Low minus 5.";
        // Called directly so the list picks up the new forecasts without another refresh.
        controller.get().showForecasts();
        ListView forecasts = controller.get().forecastList;

        View first = row(forecasts, 0);
        // The unset low shows as empty text, and the summary keeps only its first clause ended
        // with a period: "Cloudy, with a high near 20. High 20." becomes "Cloudy." and "Clear. Low
        // minus 5." becomes "Clear.".
        assertEquals("Tuesday", text(first, R.id.forecast_list_period));
        assertEquals("H: 20℃", text(first, R.id.forecast_list_high));
        assertEquals("", text(first, R.id.forecast_list_low));
        assertEquals("Cloudy.", text(first, R.id.forecast_list_summary));
        assertNotNull(((ImageView) first.findViewById(R.id.forecast_list_imageView)).getDrawable());
        assertEquals("L: -5℃", text(row(forecasts, 1), R.id.forecast_list_low));
        assertEquals("Clear.", text(row(forecasts, 1), R.id.forecast_list_summary));

        // This list is checked after pause and resume following the unit change; 20℃ then shows as
        // H: 68℉ (20 × 9/5 + 32).
        PreferenceManager.getDefaultSharedPreferences(controller.get()).edit().putString("wo_temp_unit", "f").commit();
        controller.pause().resume();
        assertEquals("H: 68℉", text(row(controller.get().forecastList, 0), R.id.forecast_list_high));
    }

    @Test
    public void removesAndMovesUpTheChosenSite() throws Exception {
        Sites.add("Toronto");
        Sites.add("Halifax");
        Weather.SiteData regina = Sites.add("Regina");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        Phone.idleTasks();
        // The order is Toronto, Halifax, Regina; choosing index 2 and moving it up gives Toronto,
        // Regina, Halifax, and the checked row follows Regina to index 1.
        main.chooseSite(2);
        shadowOf(main).clickMenuItem(R.id.action_move_up);
        assertEquals(regina, main.weather.sites.get(1));
        assertTrue(main.siteList.isItemChecked(1));

        // Removing Regina leaves Toronto, Halifax, and the chosen site becomes the one now at
        // index 1, Halifax.
        shadowOf(main).clickMenuItem(R.id.action_remove);
        assertEquals(2, main.siteList.getCount());
        assertFalse(main.weather.sites.contains(regina));
        assertEquals("Halifax, NS", main.chosenSite().name);

        // Moving up the first site is expected to leave the order as it was.
        main.chooseSite(0);
        shadowOf(main).clickMenuItem(R.id.action_move_up);
        assertEquals("Toronto, ON", main.weather.sites.get(0).name);
    }

    @Test
    public void theUnitSetInSettingsChangesTheRows() throws Exception {
        Weather.SiteData site = Sites.add("Toronto");
        // The lifecycle steps are called one by one so the same controller can later pause and
        // resume this activity around the settings screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        Phone.idleTasks();
        // With no condition text the row shows only the temperature, so the unit change reads
        // plainly: 20℃ becomes 68℉.
        site.currentConditions.condition = null;
        site.currentConditions.temperature = 20;
        // The settings action is expected to start an activity with a plain intent;
        // SettingsActivity is built from that intent while MainActivity stays paused.
        shadowOf(controller.get()).clickMenuItem(R.id.action_settings);
        Intent open = shadowOf(controller.get()).getNextStartedActivity();
        controller.pause();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        // Besides the unit, the settings screen must offer the three radar preferences that
        // RadarActivityTest sets.
        assertNotNull(settings.findPreference("radar_loop_duration"));
        assertNotNull(settings.findPreference("radar_additional_towns"));
        assertNotNull(settings.findPreference("radar_circles"));
        ((ListPreference) settings.findPreference("wo_temp_unit")).setValue("f");

        // Resuming is where MainActivity picks up the new value.
        controller.resume();
        assertTrue(controller.get().useImperialUnits());
        assertEquals("68℉", text(row(controller.get().siteList, 0), R.id.site_list_conditions));
    }
}
