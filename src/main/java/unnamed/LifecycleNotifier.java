/*
 * Sends start and stop notifications to each listener in the set held by ListenerSetBase. Each
 * listener is cast to LifecycleListener before its method is called.
 */
package unnamed;

import java.util.Set;

public final class LifecycleNotifier extends ListenerSetBase {

    public LifecycleNotifier(Set layer) {
        super(layer);
    }

    public final void notifyStarted() {
        this.forEachListener(
                listener -> {
                    // Any set member that is not a LifecycleListener throws ClassCastException.
                    LifecycleListener interf = (LifecycleListener) listener;
                    interf.onStarted();
                });
    }

    public final void notifyStopped() {
        this.forEachListener(
                lisetener -> {
                    LifecycleListener interf = (LifecycleListener) lisetener;
                    interf.onStopped();
                });
    }
}
