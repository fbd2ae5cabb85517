package unnamed;

import java.util.Set;

/** Provides a set of the dependency graph. */
public interface SetProvider extends ValueProvider {
    @Override
    Set get();
}
