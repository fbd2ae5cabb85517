package unnamed;

import android.util.Log;

/**
 * Stand-in for the ad SDK's services: its crash reporting is not rebuilt, so a reported exception
 * goes to the platform log.
 */
public final class AdServices {
    private static final AdServices INSTANCE = new AdServices();

    private AdServices() {
    }

    public static AdServices getInstance() {
        return INSTANCE;
    }

    public void reportException(Throwable throwable, String where) {
        Log.w("AdsReport", where, throwable);
    }
}
