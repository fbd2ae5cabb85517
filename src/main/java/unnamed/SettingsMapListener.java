/*
 * A single callback that receives the settings as a raw, untyped Map.
 */
package unnamed;

import java.util.Map;

/** Hears the ad settings that the server sends, as a map. */
public interface SettingsMapListener {
    void onSettingsChanged(Map map);
}
