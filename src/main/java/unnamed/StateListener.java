/*
 * Two callbacks, one for a failure and one for a new b entry, each returning a boolean.
 */
package unnamed;

import com.google.firebase.installations.local.b;

/** Hears the installation entry's updates, or the failure to get one. */
public interface StateListener {
    boolean onException(Exception exception);

    boolean onEntryUpdated(b entry);
}
