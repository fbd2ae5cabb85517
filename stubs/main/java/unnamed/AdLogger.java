package unnamed;

import android.util.Log;

/** Stand-in for the ad SDK's logger: writes to the platform log. */
public final class AdLogger {
    private AdLogger() {
    }

    public static void logInfo(String message) {
        Log.i("Ads", message);
    }
}
