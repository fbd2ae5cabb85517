/*
 * Keeps the given set by reference, with no copy and no read-only view.
 */
package unnamed;

import java.util.Set;

/** Holds a set that ConsentSetProvider hands out. */
public class SetWrapper {
    public final Set set;

    public SetWrapper(Set set) {
        this.set = set;
    }
}
