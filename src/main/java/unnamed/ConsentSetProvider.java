/*
 * Supplier that reads a set from the wrapped provider and returns it inside a new SetWrapper on
 * every call.
 */
package unnamed;

import java.util.Set;

public final class ConsentSetProvider implements BundleSupplier {

    public final ValueProvider layer;

    public ConsentSetProvider(ValueProvider layer) {
        this.layer = layer;
    }

    @Override
    public final Object get() {
        // The layer must be a SetProvider, or this cast throws ClassCastException.
        Set configure = ((SetProvider) this.layer).get();
        return new SetWrapper(configure);
    }
}
