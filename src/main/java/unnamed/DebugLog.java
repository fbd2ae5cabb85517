/*
 * An eager singleton; every message goes to the platform log at debug level under the tag
 * "DebugLog".
 */
package unnamed;

import android.util.Log;

/** Writes debug messages to the platform log. */
public final class DebugLog {
    private static final DebugLog INSTANCE = new DebugLog();

    private DebugLog() {
    }

    public static DebugLog getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("DebugLog", message);
    }
}
