/*
 * Copies the "content_vertical_opted_out" entry of each changed settings map into the
 * AdSettingsStore.
 */
package unnamed;

import java.util.Map;

public final class VerticalOptOutListener implements SettingsMapListener {
    public final AdSettingsStore settings;

    public VerticalOptOutListener(AdSettingsStore adSettingsStore) {
        this.settings = adSettingsStore;
    }

    @Override
    public final void onSettingsChanged(Map map) {
        // A missing key, or any text other than "true" ignoring case, gives false.
        boolean parseBoolean = Boolean.parseBoolean((String) map.get("content_vertical_opted_out"));
        this.settings.setContentVerticalOptedOut(parseBoolean);
    }
}
