/*
 * Adds a site by name as a tap in the city finder would: it builds a CityFinderActivity, loads the
 * bundled list and calls addSite on the entry whose "name" matches exactly. The new site is read
 * back from the end of the shared Weather's list, so addSite must append, and an unknown name
 * fails with AssertionError.
 */
package com.zaltatro.weatheroffice;

import com.zaltatro.weatheroffice.model.Weather;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.HashMap;

import unnamed.CitySearchTask;

/** Test helper: adds sites of the bundled list to the app's Weather, as the city finder does. */
public final class Sites {
    private Sites() {
    }

    public static Weather.SiteData add(String name) throws IOException {
        CityFinderActivity finder = Robolectric.buildActivity(CityFinderActivity.class).setup().get();
        finder.cities = CitySearchTask.readSites(finder);
        for (int i = 0; i < finder.cities.size(); i++) {
            if (name.equals(((HashMap) finder.cities.get(i)).get("name"))) {
                finder.addSite(i);
                return finder.weather.sites.get(finder.weather.sites.size() - 1);
            }
        }
        throw new AssertionError("no site " + name);
    }
}
