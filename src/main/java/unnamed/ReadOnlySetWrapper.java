/*
 * Writes through the view throw UnsupportedOperationException, while changes to the backing set
 * still show.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

/** Holds a read-only view of a set that SetWrapperProvider hands out. */
public class ReadOnlySetWrapper {
    public final Set set;

    public ReadOnlySetWrapper(Set set) {
        this.set = Collections.unmodifiableSet(set);
    }
}
