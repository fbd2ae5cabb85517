/*
 * Compares an installation entry against the clock, in whole seconds.
 */
package unnamed;

import com.google.firebase.installations.local.b;

/** Whether an installation entry's token has expired. */
public class InstallationChecks {
    /** Expired when it has no token, or its creation time plus its lifetime, in seconds, is past. */
    public boolean isExpired(b entry) {
        // Milliseconds are truncated, and a sum equal to the current second already counts as
        // expired.
        return entry.b() == null || entry.h() + entry.c() <= System.currentTimeMillis() / 1000;
    }
}
