/*
 * Wraps one string preference under a non-empty key. getValue reads storage once and caches the
 * result, falling back to the default when nothing is stored. setValue writes through with apply
 * and updates the cache.
 */
package unnamed;

import android.content.SharedPreferences;

public final class SharedPreferenceString {
    public final String key;
    public final String fallbackKey;
    public final String defaultValue;
    public boolean loaded;
    public String cachedValue;
    public final PreferencesOwner preferencesHolder;

    public SharedPreferenceString(PreferencesOwner preferencesHolder, String key, String defaultValue) {
        this.preferencesHolder = preferencesHolder;
        StringChecks.checkNotEmpty(key);
        this.key = key;
        this.fallbackKey = null;
        this.defaultValue = defaultValue;
    }

    /**
     * The first call caches the stored string, or the default when none is stored, and later calls
     * never reread the preferences.
     */
    public final String getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.preferencesHolder.getPreferences().getString(this.key, this.defaultValue);
        }
        return this.cachedValue;
    }

    /**
     * Does not set loaded; a later first getValue still reads the preferences, which already hold
     * this value because apply updates the in-memory map at once.
     */
    public final void setValue(String value) {
        SharedPreferences.Editor editor = this.preferencesHolder.getPreferences().edit();
        editor.putString(this.key, value);
        editor.apply();
        this.cachedValue = value;
    }
}
