/*
 * Owns one SessionStore for its whole life, and getSessionStore always returns that same object;
 * pendingSession is an untyped public slot.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Holds the session store and the session waiting to start. */
public class SessionController {
    /** The sessions, by id, with the time each was last active. */
    public static class SessionStore {
        public final Map<String, Long> lastActive = new HashMap<>();

        /** Drops the sessions last active before the given time. */
        public void expire(long before) {
            // The comparison is strict: with before at 100, a session at 90 is removed and one at
            // 100 stays.
            lastActive.values().removeIf(time -> time < before);
        }
    }

    private final SessionStore sessionStore = new SessionStore();
    public Object pendingSession;

    public SessionStore getSessionStore() {
        return sessionStore;
    }
}
