/*
 * Fans out channel lifecycle events (open, read, close, failure) to registered BroadcastListeners,
 * passing each one this channel, a RequestState and the notifyEnabled flag. notifyOpen stores its
 * state in pendingState, notifyRead and notifyClose pass that stored state, and notifyClose then
 * clears it, so reads and close expect an earlier open.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public abstract class ListenerBroadcaster implements DataChannel {

    public final boolean notifyEnabled;
    public RequestState pendingState;
    public final ArrayList listeners;
    /**
     * Counts the listeners added; the notify loops run up to this count.
     */
    public int listenerCount;

    public ListenerBroadcaster(boolean enabled) {
        this.notifyEnabled = enabled;
        this.listeners = new ArrayList(1);
    }

    @Override
    public final void addListener(BroadcastListener listener) {
        // The getClass call throws NullPointerException on a null listener before anything is
        // stored.
        listener.getClass();

        // Duplicates, judged by equals, are ignored, so each listener is notified once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            ++listenerCount;
        }
    }

    @Override
    public Map getHeaders() {
        // No headers by default; the method is not final, so subclasses can supply them.
        return Collections.emptyMap();
    }

    public final void notifyClose() {
        RequestState inPendingState = pendingState;
        int hasNotification = RuntimeInfo.LEVEL;

        for (int i = 0; i < listenerCount; ++i) {
            ((BroadcastListener) listeners.get(i)).onClose(this, inPendingState, notifyEnabled);
        }

        // Cleared after all listeners have run, so a read after close passes null.
        pendingState = null;
    }

    /**
     * Passes the given state, not pendingState, and leaves pendingState unchanged.
     */
    public final void notifyFailure(RequestState state) {
        for (int i = 0; i < listenerCount; ++i) {
            ((BroadcastListener) listeners.get(i)).onFailure(this, state, notifyEnabled);
        }
    }

    public final void notifyOpen(RequestState openedPendingState) {
        pendingState = openedPendingState;

        for (int i = 0; i < listenerCount; ++i) {
            ((BroadcastListener) listeners.get(i)).onOpen(this, openedPendingState, notifyEnabled);
        }
    }

    public final void notifyRead(int int1) {
        RequestState inPendingState = pendingState;
        int hasNotification = RuntimeInfo.LEVEL;

        for (int i = 0; i < listenerCount; ++i) {
            ((BroadcastListener) listeners.get(i)).onRead(this, inPendingState, notifyEnabled, int1);
        }
    }

}
