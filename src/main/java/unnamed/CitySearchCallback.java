/*
 * Called once per search; CitySearchTask calls it from onPostExecute, so it runs on the main
 * thread.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Receives the cities found by CitySearchTask or LocationCitySearchTask: a list of HashMaps of
 * the site list's columns.
 */
public interface CitySearchCallback {
    void onCitiesFound(ArrayList results);
}
