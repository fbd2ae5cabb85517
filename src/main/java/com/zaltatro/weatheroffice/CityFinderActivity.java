/*
 * Lets the user pick a city by typed search or by device location, lists the matches, and adds the
 * tapped match as a site on the shared Weather model before finishing with a result code. A search
 * intent starts a CitySearchTask, whose onCitiesFound callback stores the raw result maps in
 * cities and fills the list with "name, state" rows. The locate action asks for location
 * permission if needed, then startLocationUpdates registers a listener whose onLocationFound stops
 * updates and starts a LocationCitySearchTask. Row positions index straight into cities, so the
 * list and that field must be replaced together.
 */
package com.zaltatro.weatheroffice;

import android.Manifest;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;

import com.zaltatro.weatheroffice.model.DataHolder;
import com.zaltatro.weatheroffice.model.Weather;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CitySearchCallback;
import unnamed.CitySearchTask;
import unnamed.LocationCallback;
import unnamed.LocationCitySearchTask;
import unnamed.LocationUpdateListener;
import unnamed.NavigationUtils;

public class CityFinderActivity extends Activity implements CitySearchCallback, LocationCallback {

    /**
     * Taken from DataHolder under "Weather" in onCreate; when nothing is stored there it stays
     * null and addSite reports CANCELED instead of adding.
     */
    public Weather weather;
    public final int mode = 1;
    /**
     * Raw search results, each a HashMap keyed by "name", "state", "code", "type" and the other
     * keys read in addSite; null until the first non-null result arrives.
     */
    public ArrayList cities = null;
    public SearchView searchView;
    /**
     * Set together with locationListener in startLocationUpdates; while both are non-null, updates
     * are registered and must be removed in onLocationFound or onDestroy.
     */
    public LocationManager locationManager;
    public LocationUpdateListener locationListener = null;
    /**
     * The locate menu item while it shows the progress view; cleared once a fix arrives or when no
     * provider is enabled.
     */
    public MenuItem pendingMenuItem = null;

    /**
     * Called by the list's click listener; the row position doubles as the index into cities.
     */
    public static void selectCity(CityFinderActivity activity, int position) {
        activity.addSite(position);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Must come before setContentView, since window features cannot be requested after content
        // is set; it enables the window progress bar that setProgress drives.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.cityfinder_layout);

        DataHolder dh = DataHolder.getInstance();
        weather = (Weather) dh.retrieve("Weather");

        //configure the list view
        final ListView listView = (ListView) findViewById(R.id.city_finder_listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                CityFinderActivity.selectCity(CityFinderActivity.this, position);
            }
        });

        // Covers a launch that already carries a search; later searches reaching an existing
        // instance come through onNewIntent.
        handleSearchIntent(getIntent());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        //inflate action items
        getMenuInflater().inflate(R.menu.search_menu, menu);
        getActionBar();

        //configure action bar search box
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // Without a SearchManager the search view is left with no searchable info, though the
        // submit button is still enabled.
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }

        searchView.setSubmitButtonEnabled(true);
        return true;

    }

    @Override
    public void onNewIntent(Intent intent) {

        // Replaces the stored intent so getIntent returns this search rather than the one that
        // first launched the screen.
        setIntent(intent);
        handleSearchIntent(intent);

    }

    public final void handleSearchIntent(Intent intent) {

        // Any other action only enables the Up button below.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {

            String query = intent.getStringExtra(SearchManager.QUERY);
            CitySearchTask loader = new CitySearchTask(this);
            String[] params = {query};

            // Indeterminate progress stays visible until onCitiesFound hides it.
            setProgressBarIndeterminate(true);
            setProgress(0);
            setProgressBarVisibility(true);
            loader.execute(params);

        }

        getActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onCitiesFound(ArrayList results) {
        //nothing to show without results
        if (results == null) {
            // A null result leaves the progress bar showing and keeps the previous cities and list
            // rows.
            return;
        }

        // Stored before the rows are built, so a tap on row i reads the same map that produced its
        // text.
        cities = results;

        //hide the progress bar
        setProgressBarIndeterminate(false);
        setProgress(100);
        setProgressBarVisibility(false);

        //configure the list view and display
        if (results.size() > 0) {

            ArrayList list = new ArrayList();
            for (int i = 0; i < results.size(); i++) {
                HashMap h = (HashMap) results.get(i);
                // A map with name "Springfield" and state "IL" becomes the row "Springfield, IL";
                // addSite builds the site name the same way.
                list.add((String) h.get("name") + ", " + (String) h.get("state"));
            }

            final ListView listView = (ListView) findViewById(R.id.city_finder_listView);

            if (listView == null) {
                // Here cities has already been replaced even though no rows are shown.
                return;
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_activated_1, android.R.id.text1, list);
            listView.setAdapter(adapter);
        } else {
            // No rows are left from an earlier search, as none is left in cities.
            ((ListView) findViewById(R.id.city_finder_listView)).setAdapter(null);
        }
    }

    @Override
    public void onLocationFound(Location l) {

        //stop listening for further location updates
        if (locationListener != null && locationManager != null) {
            // One listener serves both providers, so a single removal stops all updates and only
            // the first fix is used.
            locationManager.removeUpdates(locationListener);
        }

        locationManager = null;
        locationListener = null;
        setProgressBarIndeterminateVisibility(false);
        if (null != pendingMenuItem) {
            pendingMenuItem.collapseActionView();
            pendingMenuItem.setActionView(null);
            pendingMenuItem = null;
        }

        setProgressBarIndeterminate(true);
        setProgress(0);
        setProgressBarVisibility(true);
        // Progress is shown again while the fix is turned into city results by the location task.
        new LocationCitySearchTask(this).execute(l);

    }

    /*
     * Adds the selected search result as a new site in the weather model and
     * finishes this activity, reporting OK on success and CANCELED otherwise.
     */
    public final void addSite(int siteIndex) {

        try {

            if (weather == null) {
                System.out.println("Weather model missing during search add call");
                setResult(RESULT_CANCELED, null);
            } else {

                //retrieve the hashmap for the index
                HashMap currentSite = (HashMap) cities.get(siteIndex);

                Weather.SiteData siteData = weather.newSite();

                //configure a Site object with the data received from the search result
                siteData.name = (String) currentSite.get("name") + ", " + (String) currentSite.get("state");
                siteData.province = (String) currentSite.get("state");
                siteData.siteID = (String) currentSite.get("code");
                siteData.radarCallSign = (String) currentSite.get("radar_call_sign");
                siteData.radarCallSign2 = (String) currentSite.get("radar_call_sign2");
                // "type" must hold a decimal integer string; a null or non-numeric value throws
                // and lands in the catch.
                siteData.siteSource = Integer.parseInt((String) currentSite.get("type"));
                siteData.location.name = (String) currentSite.get("name");
                siteData.location.province = (String) currentSite.get("state");
                siteData.location.latitude = (String) currentSite.get("lat");
                siteData.location.longitude = (String) currentSite.get("lon");
                siteData.nowcastStation = (String) currentSite.get("nowcast_station");

                setResult(RESULT_OK, null);  //Activity.RESULT_OK
            }

        } catch (Exception ex) {
            setResult(Activity.RESULT_CANCELED, null);
        }

        // Runs on every path, so the caller always receives whichever result was set above.
        finish();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            //respond to a click of the locate icon
            case R.id.action_locate:

                // On Android M and later, missing either permission requests both; the progress
                // view is shown now, and updates start in onRequestPermissionsResult instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {

                    requestPermissions(
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                    pendingMenuItem = item;
                    item.setActionView(R.layout.progress_bar);
                    pendingMenuItem.expandActionView();
                    return false;
                }

                // Reached before M, or when both permissions are already held.
                pendingMenuItem = item;
                item.setActionView(R.layout.progress_bar);
                pendingMenuItem.expandActionView();
                startLocationUpdates();
                return true;

            case android.R.id.home:
                Intent upIntent = NavigationUtils.getParentActivityIntent(this);
                if (upIntent != null) {
                    // Clear-top with single-top brings an existing parent instance forward instead
                    // of stacking a new one.
                    upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    NavigationUtils.navigateUpTo(this, upIntent);
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the request made from the locate action. Updates start here when
        // fine or coarse location is granted.
        if (requestCode == 1) {
            // With results {DENIED, GRANTED}, the first check fails and the second index passes,
            // so coarse-only access still starts updates.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    || grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                startLocationUpdates();
            }
        }
    }

    @Override
    public void onDestroy() {
        // A locate still waiting for its first fix stops listening with the screen.
        if (locationListener != null && locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    /**
     * Rechecks permission itself because it is reached both from the menu and from the permission
     * callback.
     */
    public final void startLocationUpdates() {
        //give up only when neither location permission is granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }

        //get the location manager instance
        locationManager = (LocationManager) CityFinderActivity.this.getSystemService(Context.LOCATION_SERVICE);

        //only continue if the location manager was defined
        if (locationManager != null) {

            //check which providers are enabled
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (gpsEnabled || networkEnabled) {

                //load the onLocationChanged listener
                locationListener = new LocationUpdateListener();
                locationListener.callback = this;

                //load in a new location (as soon as it comes in)
                if (gpsEnabled) {
                    // A zero minimum time and distance ask for the first available fix from either
                    // provider; onLocationFound then stops both.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                }
                if (networkEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
                }

            } else if (null != pendingMenuItem) {
                // No fix can come, so the locate item is put back from its progress view.
                pendingMenuItem.collapseActionView();
                pendingMenuItem.setActionView(null);
                pendingMenuItem = null;
            }

        }
    }

}
