/*
 * Supplier that reads a set from the wrapped provider and returns it inside a new
 * ReadOnlySetWrapper on every call.
 */
package unnamed;

import java.util.Set;

public final class SetWrapperProvider implements BundleSupplier {

    public final ValueProvider layer;

    public SetWrapperProvider(ValueProvider layer) {
        this.layer = layer;
    }

    @Override
    public final Object get() {
        // The layer must be a SetProvider, or this cast throws ClassCastException.
        Set configure = ((SetProvider) this.layer).get();
        return new ReadOnlySetWrapper(configure);
    }
}
