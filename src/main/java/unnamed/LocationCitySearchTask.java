/*
 * Runs off the main thread. doInBackground reads the site list through CitySearchTask.readSites,
 * measures each site's distance in metres from the given location, and sorts the sites by that
 * distance. onPostExecute then hands the result to the callback on the main thread. A failed read
 * gives an empty list rather than an error.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;

/**
 * Lists the sites of the bundled site list nearest to a location, nearest first. The callback
 * must be a Context, which holds the list.
 */
public class LocationCitySearchTask extends AsyncTask<Location, Void, ArrayList> {
    /** How many of the nearest sites are listed. */
    public static final int NEAREST = 10;

    public final CitySearchCallback callback;

    public LocationCitySearchTask(CitySearchCallback callback) {
        this.callback = callback;
    }

    @Override
    public ArrayList doInBackground(Location... locations) {
        // Only the first location passed to execute is used, and calling it with none throws.
        Location here = locations[0];
        ArrayList<HashMap<String, String>> sites;
        try {
            sites = CitySearchTask.readSites((Context) callback);
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList();
        }
        IdentityHashMap<HashMap<String, String>, Float> distances = new IdentityHashMap<>();
        for (HashMap<String, String> site : sites) {
            float[] metres = new float[1];
            Location.distanceBetween(here.getLatitude(), here.getLongitude(),
                    Double.parseDouble(site.get("lat")), Double.parseDouble(site.get("lon")), metres);
            distances.put(site, metres[0]);
        }
        sites.sort(Comparator.comparing(distances::get));
        // Copied out of the subList view so the result stands apart from sites; with 25 sites it
        // holds the ten nearest, with 4 it holds all four.
        return new ArrayList<>(sites.subList(0, Math.min(NEAREST, sites.size())));
    }

    @Override
    public void onPostExecute(ArrayList result) {
        callback.onCitiesFound(result);
    }
}
