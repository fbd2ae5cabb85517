/*
 * Walks the set it was given directly, in the set's order; an exception from one listener stops
 * the rest.
 */
package unnamed;

import java.util.Set;
import java.util.function.Consumer;

/** Holds a set of listeners and calls each of them. */
public class ListenerSetBase {
    private final Set listeners;

    public ListenerSetBase(Set listeners) {
        this.listeners = listeners;
    }

    public void forEachListener(Consumer<Object> call) {
        for (Object listener : listeners) {
            call.accept(listener);
        }
    }
}
