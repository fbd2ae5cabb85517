package unnamed;

import android.content.Context;

/** Whether this app holds a permission: PackageManager.PERMISSION_GRANTED or _DENIED. */
public final class SelfPermissionChecker {
    private SelfPermissionChecker() {
    }

    public static int check(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
