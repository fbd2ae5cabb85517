/*
 * Opens the named file in MODE_PRIVATE on the first getPreferences call and returns that cached
 * instance afterwards. The method is synchronized, so two first calls from different threads open
 * the file only once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Owns a named SharedPreferences file, opened when first asked for. */
public class PreferencesOwner {
    private final Context context;
    private final String name;
    private SharedPreferences preferences;

    public PreferencesOwner(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return preferences;
    }
}
