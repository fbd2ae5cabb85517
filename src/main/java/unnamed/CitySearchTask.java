/*
 * Searches the bundled site table off the main thread. doInBackground reads every row through
 * readSites and keeps those whose name matches, and onPostExecute then hands the list to the
 * callback.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.zaltatro.weatheroffice.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Finds the sites of the bundled site list whose name contains the query, ignoring case. The
 * callback must be a Context, which holds the list.
 */
public class CitySearchTask extends AsyncTask<String, Void, ArrayList> {
    public final CitySearchCallback callback;

    public CitySearchTask(CitySearchCallback callback) {
        this.callback = callback;
    }

    /**
     * Reads res/raw/sites: a header line of column names, then one site a line, columns split by
     * ';'. Each site becomes a HashMap from column name to value.
     */
    public static ArrayList<HashMap<String, String>> readSites(Context context) throws IOException {
        ArrayList<HashMap<String, String>> sites = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.sites), StandardCharsets.UTF_8))) {
            // The first line names the columns, and their count fixes how many values each later
            // line must supply.
            String[] columns = reader.readLine().split(";");
            String line;
            while ((line = reader.readLine()) != null) {
                // The -1 limit keeps trailing empty values, so "a;b;" gives three values and a
                // last empty column still lines up.
                String[] values = line.split(";", -1);
                HashMap<String, String> site = new HashMap<>();
                for (int i = 0; i < columns.length; i++) {
                    site.put(columns[i], values[i]);
                }
                sites.add(site);
            }
        }
        return sites;
    }

    @Override
    public ArrayList doInBackground(String... queries) {
        // A null query becomes empty, and every name contains the empty string, so a null query
        // matches all sites.
        String query = queries[0] == null ? "" : queries[0].trim().toLowerCase(Locale.ROOT);
        ArrayList<HashMap<String, String>> found = new ArrayList<>();
        try {
            for (HashMap<String, String> site : readSites((Context) callback)) {
                // Locale.ROOT keeps the lowercasing independent of the device language; each row
                // needs a "name" column.
                if (site.get("name").toLowerCase(Locale.ROOT).contains(query)) {
                    found.add(site);
                }
            }
        } catch (IOException e) {
            // On a read failure, the sites matched so far are still returned.
            e.printStackTrace();
        }
        return found;
    }

    @Override
    public void onPostExecute(ArrayList result) {
        callback.onCitiesFound(result);
    }
}
