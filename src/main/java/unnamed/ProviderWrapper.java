/*
 * Instances are made only through wrap, which first passes the provider through
 * NullChecks.requireNonNullValue; get then delegates on every call and caches nothing.
 */
package unnamed;

/** A provider that hands on another's get(), so that it can be made lazy. */
public final class ProviderWrapper implements ValueProvider {
    private final ValueProvider provider;

    private ProviderWrapper(ValueProvider provider) {
        this.provider = provider;
    }

    public static ProviderWrapper wrap(ValueProvider provider) {
        return new ProviderWrapper((ValueProvider) NullChecks.requireNonNullValue(provider));
    }

    @Override
    public Object get() {
        return provider.get();
    }
}
