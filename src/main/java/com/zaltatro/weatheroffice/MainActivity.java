/*
 * Keeps a list of weather sites and shows the forecasts of the checked one. The Weather object
 * comes from DataHolder, and its sites list backs siteAdapter. The list view's checked position is
 * the only record of the selection, and chosenSite reads it. refresh starts one SiteDataParseTask
 * per site and one NowcastFetchTask for all of them; when they finish, their listener callbacks
 * call sitesChanged, which redraws the site rows and rebuilds the forecast adapter. The menu
 * actions add, remove, reorder and open the radar for the checked site.
 */
package com.zaltatro.weatheroffice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zaltatro.weatheroffice.model.DataHolder;
import com.zaltatro.weatheroffice.model.Weather;

import java.io.IOException;
import java.io.ObjectOutputStream;

import unnamed.ForecastAdapter;
import unnamed.NowcastFetchTask;
import unnamed.NowcastListener;
import unnamed.SiteDataParseTask;
import unnamed.SiteListAdapter;

/**
 * The launcher screen: the saved sites, and the forecasts of the chosen one. Every site is
 * refreshed when the screen opens, and the sites are written to weatherData.ser when it is left.
 */
public class MainActivity extends Activity implements NowcastListener {
    public static final int REQUEST_ADD_SITE = 1;
    /**
     * The value sent under this key is the site's index in weather.sites, not the site itself.
     */
    public static final String EXTRA_SITE = "site";

    public Weather weather;
    public ListView siteList;
    public ListView forecastList;
    public SiteListAdapter siteAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        // A Weather must already be stored under "Weather" before this screen opens, since its
        // sites are read on the lines below.
        weather = (Weather) DataHolder.getInstance().retrieve("Weather");

        siteList = (ListView) findViewById(R.id.site_listView);
        forecastList = (ListView) findViewById(R.id.forecast_listView);
        siteAdapter = new SiteListAdapter(this, weather.sites);
        siteList.setAdapter(siteAdapter);
        siteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseSite(position);
            }
        });
        // Checking the first row before the refresh lets the saved forecasts show while the tasks
        // run; an empty list has no row to check.
        if (!weather.sites.isEmpty()) {
            chooseSite(0);
        }
        refresh(weather.sites.toArray(new Weather.SiteData[0]));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unit may have changed in the settings.
        showForecasts();
        siteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every site edit is written out here, as the screen is left, rather than at the moment it
        // is made.
        saveWeather();
    }

    public void refresh(Weather.SiteData... sites) {
        for (Weather.SiteData site : sites) {
            new SiteDataParseTask(this).execute(site);
        }
        if (sites.length > 0) {
            // The cast hands the sites to execute as its argument array, so one task gets every
            // site.
            new NowcastFetchTask(this).execute((Object[]) sites);
        }
    }

    public void saveWeather() {
        try (ObjectOutputStream out = new ObjectOutputStream(openFileOutput("weatherData.ser", Context.MODE_PRIVATE))) {
            out.writeObject(weather);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The checked site, or null when none is. */
    public Weather.SiteData chosenSite() {
        // ListView returns -1 when no row is checked; the size test also rejects a position left
        // over after the list shrank.
        int position = siteList.getCheckedItemPosition();
        return position >= 0 && position < weather.sites.size() ? weather.sites.get(position) : null;
    }

    public void chooseSite(int position) {
        siteList.setItemChecked(position, true);
        showForecasts();
    }

    public void showForecasts() {
        Weather.SiteData site = chosenSite();
        // A null adapter empties the forecast list; otherwise a new adapter is built over the
        // site's current forecasts on every call.
        forecastList.setAdapter(site == null ? null : new ForecastAdapter(this, site.forecastGroup.forecasts, this));
    }

    public void sitesChanged() {
        siteAdapter.notifyDataSetChanged();
        showForecasts();
    }

    @Override
    public void onSiteDataLoaded(Weather.SiteData siteData) {
        sitesChanged();
    }

    @Override
    public void onNowcastsFetched(Weather.SiteData[] sites) {
        sitesChanged();
    }

    @Override
    public boolean useImperialUnits() {
        // Only a stored value of "f", in either case, means imperial; any other value, including
        // the default "c", means metric.
        return "f".equalsIgnoreCase(PreferenceManager.getDefaultSharedPreferences(this).getString("wo_temp_unit", "c"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Weather.SiteData site = chosenSite();
        int position = siteList.getCheckedItemPosition();
        switch (item.getItemId()) {
            case R.id.action_add:
                startActivityForResult(new Intent(this, CityFinderActivity.class), REQUEST_ADD_SITE);
                return true;
            case R.id.action_remove:
                if (site != null) {
                    weather.removeSite(site);
                    siteList.clearChoices();
                    if (!weather.sites.isEmpty()) {
                        // Checks the row at the removed index, or the new last row; for example,
                        // removing row 2 of three checks min(2, 1) = 1.
                        siteList.setItemChecked(Math.min(position, weather.sites.size() - 1), true);
                    }
                    sitesChanged();
                }
                return true;
            case R.id.action_move_up:
                if (site != null && position > 0) {
                    siteAdapter.moveSite(position, position - 1);
                    // The check moves with the site, so the same site stays selected after the
                    // swap.
                    siteList.setItemChecked(position - 1, true);
                    sitesChanged();
                }
                return true;
            case R.id.action_radar:
                if (site != null) {
                    startActivity(new Intent(this, RadarActivity.class).putExtra(EXTRA_SITE, position));
                }
                return true;
            case R.id.action_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_SITE && resultCode == RESULT_OK) {
            // The new site is taken to be the last entry of weather.sites, and only that site is
            // refreshed.
            int added = weather.sites.size() - 1;
            chooseSite(added);
            sitesChanged();
            refresh(weather.sites.get(added));
        }
    }
}
