/*
 * Runnable that expires the session-store entry for the stored value on the controller, and then
 * clears the controller's pending session.
 */
package unnamed;

public final class ClearSessionTask implements Runnable {

    public final long value;
    public final SessionController layer;

    public ClearSessionTask(SessionController layer, long value) {
        this.layer = layer;
        this.value = value;
    }

    @Override
    public final void run() {
        this.layer.getSessionStore().expire(this.value);
        // This runs only after expire returns, so an exception from expire leaves the pending
        // session in place.
        this.layer.pendingSession = null;
    }
}
