/*
 * Holds one flag, false until setContentVerticalOptedOut changes it; later calls overwrite it.
 */
package unnamed;

/** Keeps the ad settings that the app follows. */
public class AdSettingsStore {
    public boolean contentVerticalOptedOut;

    public void setContentVerticalOptedOut(boolean optedOut) {
        contentVerticalOptedOut = optedOut;
    }
}
