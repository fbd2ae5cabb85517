/*
 * Displays the preference screen defined in res/xml/preferences; MainActivity reads the chosen
 * temperature unit back from the default shared preferences.
 */
package com.zaltatro.weatheroffice;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The preferences that the app reads: units and the radar loop's options. */
public class SettingsActivity extends PreferenceActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
