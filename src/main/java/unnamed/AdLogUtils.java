/*
 * Writes ad diagnostics to the shared loggers: a test-device hint for each ad request, and an ad
 * load failure.
 */
package unnamed;

import android.content.Context;

public abstract class AdLogUtils {

    public static void logTestDeviceHint(Context context, boolean isGoogleTest) {
        if (isGoogleTest) {
            AdLogger.logInfo("This request is sent from a test device.");
        } else {
            AdClientRegistry.getInstance();
            AdLogger.logInfo("Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(\"" + DeviceIdUtil.getTestDeviceId(context) + "\")) to get test ads on this device.");
        }
    }

    public static void logAdLoadFailure(int errorCode, Throwable throwable, String prefix) {
        AdLogger.logInfo("Ad failed to load : " + errorCode);
        AdDebugLog.logError(prefix, throwable);
        // Error code 3 is only logged locally, while every other code is also passed to
        // reportException.
        if (errorCode == 3) {
            return;
        }
        AdServices.getInstance().reportException(throwable, prefix);
    }

}
