/*
 * Returns the very set it was given, not a copy, so changes to that set show.
 */
package unnamed;

import java.util.Set;

/** Provides a set of the dependency graph. */
public class SetProvider implements ValueProvider {
    private final Set set;

    public SetProvider(Set set) {
        this.set = set;
    }

    @Override
    public Set get() {
        return set;
    }
}
