/*
 * Each call wraps the provider in a new LazyValue, so two calls ask the provider twice.
 */
package unnamed;

/** Makes lazy values of providers. */
public final class LazyProviders {
    private LazyProviders() {
    }

    public static LazyValue lazy(ValueProvider provider) {
        return new LazyValue(provider);
    }
}
