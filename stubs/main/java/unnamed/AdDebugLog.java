package unnamed;

import android.util.Log;

/** Stand-in for the ad SDK's debug log: writes errors to the platform log. */
public final class AdDebugLog {
    private AdDebugLog() {
    }

    public static void logError(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
