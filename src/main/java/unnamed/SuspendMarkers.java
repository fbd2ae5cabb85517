/*
 * A single private Object compared by identity: a returned value is the marker only if it is this
 * instance.
 */
package unnamed;

/** The marker that a call returns when it suspended instead of finishing. */
public final class SuspendMarkers {
    private static final Object SUSPENDED = new Object();

    private SuspendMarkers() {
    }

    public static Object getSuspendedMarker() {
        return SUSPENDED;
    }
}
