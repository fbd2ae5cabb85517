/*
 * A flag, false until onStarted; repeated calls just set it again.
 */
package unnamed;

/** Follows whether what it listens to is started. */
public class LifecycleListener {
    public boolean started;

    public void onStarted() {
        started = true;
    }

    public void onStopped() {
        started = false;
    }
}
