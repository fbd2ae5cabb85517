/*
 * getParentActivityIntent returns the activity's own parent intent, which is null when the
 * manifest declares no parent. navigateUpTo starts the given intent first and then finishes the
 * calling activity, in that order.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Up navigation to the parent activity named in the manifest: the parent is started with the
 * caller's flags (clear top, single top brings back the one in the task) and the activity ends.
 */
public final class NavigationUtils {
    private NavigationUtils() {
    }

    public static Intent getParentActivityIntent(Activity activity) {
        return activity.getParentActivityIntent();
    }

    public static void navigateUpTo(Activity activity, Intent upIntent) {
        activity.startActivity(upIntent);
        activity.finish();
    }
}
