/*
 * The static applyUpdate overwrites value, so the last update applied wins.
 */
package unnamed;

/** Holds the value that delayed updates set. */
public class UpdateScheduler {
    public int value;

    public static void applyUpdate(UpdateScheduler scheduler, int value) {
        scheduler.value = value;
    }
}
