/*
 * Registers a handler for events of a given class, to be run on the given executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface EventRegistry {

    void register(Class klass, Executor executor, EventHandler listener);
}
