package unnamed;

import android.content.Context;

/**
 * Stand-in for the bundled SDKs' base-context hook, which the application calls from
 * attachBaseContext. Those SDKs' services are not rebuilt here, so the hook starts nothing.
 */
public final class AppBootstrap {
    private AppBootstrap() {
    }

    public static void attach(Context base) {
    }
}
