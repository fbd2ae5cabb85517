/*
 * Builds a SignalProvider on each get call, choosing by a flag in ConsentRegistry. When
 * USE_SCHEDULED_SIGNALS is true, it wraps the primary provider's value and the scheduled executor
 * in a TimedSignalProvider. Otherwise it returns the fallback provider's value, and the result is
 * null-checked before it is returned.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorBoundProviderFactory implements BundleSupplier {

    public final ValueProvider primaryProvider;
    public final ValueProvider fallbackProvider;
    public final ValueProvider executorProvider;

    public ExecutorBoundProviderFactory(ValueProvider primaryProvider, ValueProvider fallbackProvider, ValueProvider executorProvider) {
        this.primaryProvider = primaryProvider;
        this.fallbackProvider = fallbackProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        SignalProvider applySigner;
        LazyValue primaryProvider = LazyProviders.lazy(ProviderWrapper.wrap(this.primaryProvider));
        LazyValue fallbackProvider = LazyProviders.lazy(ProviderWrapper.wrap(this.fallbackProvider));
        // The executor is fetched on every call, even when the fallback branch does not use it.
        ScheduledExecutorService executor = (ScheduledExecutorService) this.executorProvider.get();
        ConsentKey consentKey = ConsentKeys.USE_SCHEDULED_SIGNALS;
        // The flag is read on every get, so a change in the registry affects the next provider
        // built.
        if (((Boolean) ConsentRegistry.getInstance().getValue(consentKey)).booleanValue()) {
            applySigner = new TimedSignalProvider((SignalProvider) primaryProvider.get(), executor);
        } else {
            applySigner = (SignalProvider) fallbackProvider.get();
        }

        NullChecks.requireNonNullValue(applySigner);
        return applySigner;
    }
}
