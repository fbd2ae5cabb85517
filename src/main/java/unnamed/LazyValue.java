/*
 * A memoizing ValueProvider whose delegate is released after use.
 */
package unnamed;

/** Asks its provider once, on the first get(), and keeps the answer. */
public class LazyValue implements ValueProvider {
    private ValueProvider provider;
    private Object value;

    public LazyValue(ValueProvider provider) {
        this.provider = provider;
    }

    @Override
    public synchronized Object get() {
        // Whether the provider has been asked is tracked by the provider, not the value, so a null
        // answer is also kept; synchronized lets only one thread ever ask.
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }
}
