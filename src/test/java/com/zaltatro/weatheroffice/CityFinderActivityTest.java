/*
 * Drives CityFinderActivity under Robolectric through a search by name, a search near a location,
 * and navigating up. Each test builds the activity and acts on it through intents, menu clicks or
 * shadow services. It then waits with Phone.await until cities reflects the background work, and
 * only then reads the list view's rows.
 */
package com.zaltatro.weatheroffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.LocationUpdateListener;

@RunWith(RobolectricTestRunner.class)
public class CityFinderActivityTest {

    static CityFinderActivity search(String query) {
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
        CityFinderActivity finder = Robolectric.buildActivity(CityFinderActivity.class, intent).setup().get();
        // A null cities means the search hasn't answered yet; waiting here stops the test from
        // reading the rows too early.
        Phone.await(() -> finder.cities != null);
        return finder;
    }

    static ListView rows(CityFinderActivity finder) {
        return (ListView) finder.findViewById(R.id.city_finder_listView);
    }

    @Test
    public void aSearchListsTheMatchingCities() {
        CityFinderActivity finder = search("ton");
        ListView rows = rows(finder);
        // Example: ton matches four cities, with Edmonton at position 0 and Hamilton last at
        // position 3.
        assertEquals(4, rows.getCount());
        assertEquals("Edmonton, AB", rows.getItemAtPosition(0));
        assertEquals("Hamilton, ON", rows.getItemAtPosition(3));
        // BRAND still finds Brandon, so matching ignores case.
        assertEquals("Brandon, MB", rows(search("BRAND")).getItemAtPosition(0));

        CityFinderActivity none = search("Atlantis");
        // No match gives an empty list rather than null, and no adapter is set on the rows.
        assertTrue(none.cities.isEmpty());
        assertNull(rows(none).getAdapter());

        // A second search that finds nothing leaves none of the first one's rows.
        finder.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Atlantis"));
        // The wait is for empty rather than non-null, because cities is already set from the first
        // search.
        Phone.await(() -> finder.cities.isEmpty());
        assertNull(rows(finder).getAdapter());
    }

    @Test
    public void locateAsksForPermissionThenListsTheNearestCities() {
        CityFinderActivity finder = Robolectric.buildActivity(CityFinderActivity.class).setup().get();
        // Without permission, the locate item asks for it with request code 1 and registers no
        // listener yet.
        shadowOf(finder).clickMenuItem(R.id.action_locate);
        assertEquals(1, shadowOf(finder).getLastRequestedPermission().requestCode);
        assertNull(finder.locationListener);

        // Grants the permissions on the application too, so that any check made after the result
        // sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        finder.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        LocationManager manager = (LocationManager) finder.getSystemService(Context.LOCATION_SERVICE);
        // The listener the activity keeps is the one registered with the location manager.
        assertTrue(shadowOf(manager).getRequestLocationUpdateListeners().contains(finder.locationListener));

        // A location near Kanata, at 45.30 north and 75.90 west, which the shadow delivers to the
        // registered listener.
        Location kanata = new Location(LocationManager.GPS_PROVIDER);
        kanata.setLatitude(45.30);
        kanata.setLongitude(-75.90);
        shadowOf(manager).simulateLocation(kanata);
        Phone.await(() -> finder.cities != null);
        // After the first location arrives, the listener field is cleared.
        assertNull(finder.locationListener);
        // Ten rows, the same count as LocationCitySearchTask.NEAREST, with the nearest city first.
        assertEquals(10, rows(finder).getCount());
        assertEquals("Ottawa (Kanata - Orléans), ON", rows(finder).getItemAtPosition(0));
        assertEquals("Montréal, QC", rows(finder).getItemAtPosition(1));
    }

    @Test
    public void locateWorksWithCoarseAloneAndStopsWithTheScreen() {
        ActivityController<CityFinderActivity> controller = Robolectric.buildActivity(CityFinderActivity.class).setup();
        CityFinderActivity finder = controller.get();
        LocationManager manager = (LocationManager) finder.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, nothing can supply a location.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        // With every provider off nothing can answer, so the locate item stops waiting.
        shadowOf(finder).clickMenuItem(R.id.action_locate);
        // Fine is denied and coarse is granted, the case this test's name covers.
        finder.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertNull(finder.locationListener);
        // Both fields are null, showing the request was abandoned rather than left pending.
        assertNull(finder.pendingMenuItem);

        // With the network provider back on, the same coarse-only grant now registers a listener.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(finder).clickMenuItem(R.id.action_locate);
        finder.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        LocationUpdateListener listener = finder.locationListener;
        assertTrue(shadowOf(manager).getRequestLocationUpdateListeners().contains(listener));

        // Leaving before a fix stops the updates.
        controller.pause().stop().destroy();
        // The check uses the listener saved before teardown, not finder.locationListener, so it
        // names the one that was registered.
        assertFalse(shadowOf(manager).getRequestLocationUpdateListeners().contains(listener));
    }

    @Test
    public void upGoesBackToTheMainScreen() {
        CityFinderActivity finder = Robolectric.buildActivity(CityFinderActivity.class).setup().get();
        // android.R.id.home is the Up button, which should start MainActivity and end this
        // activity.
        shadowOf(finder).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(finder).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        // Exactly these two flags and no others, since getFlags is compared with equals.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, up.getFlags());
        assertTrue(finder.isFinishing());
    }
}
