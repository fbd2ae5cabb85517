/*
 * LEVEL reads the device's API level from Build.VERSION.SDK_INT once, at class load.
 */
package unnamed;

/** Facts about the runtime. */
public final class RuntimeInfo {
    public static final int LEVEL = android.os.Build.VERSION.SDK_INT;

    private RuntimeInfo() {
    }
}
