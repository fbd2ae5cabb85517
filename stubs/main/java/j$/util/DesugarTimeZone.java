package j$.util;

import java.util.TimeZone;

/**
 * Stand-in for the Java desugaring library's time-zone helper: on this host the platform's own
 * TimeZone does the work.
 */
public final class DesugarTimeZone {
    private DesugarTimeZone() {
    }

    public static TimeZone getTimeZone(String id) {
        return TimeZone.getTimeZone(id);
    }
}
