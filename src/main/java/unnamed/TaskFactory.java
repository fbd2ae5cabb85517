/*
 * Supplier that builds a new BackgroundTaskBundle from nineteen providers on each get call. Most
 * dependencies are resolved on the spot. Five are wrapped as lazy values and resolved only when
 * the bundle asks for them.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcei;

import java.util.concurrent.Executor;

public final class TaskFactory implements BundleSupplier {

    /**
     * Each field stores the constructor argument of the same name. Together with the fields on the
     * next line they feed the bundle in one fixed order.
     */
    public final ValueProvider configProvider, executorProvider, tokenProvider, trackerProvider, queueManagerProvider, schedulerProvider, workerPoolProvider;
    public final ValueProvider firstLazyProvider, secondLazyProvider, thirdLazyProvider, fourthLazyProvider, fifthLazyProvider, policyProvider, logSinkProvider, zzceiProvider, contextProvider, dispatcherProvider, workQueueProvider, preferenceProvider;

    /**
     * The parameter order must match the field assignments below, because a swapped argument only
     * shows up as a ClassCastException when get runs.
     */
    public TaskFactory(
            ValueProvider config,
            ValueProvider executor,
            ValueProvider token,
            ValueProvider tracker,
            ValueProvider queueManager,
            ValueProvider scheduler,
            ValueProvider workerPool,
            ValueProvider firstLazy,
            ValueProvider secondLazy,
            ValueProvider thirdLazy,
            ValueProvider fourthLazy,
            ValueProvider fifthLazy,
            ValueProvider policy,
            ValueProvider logSink,
            ValueProvider zzcei,
            ValueProvider context,
            ValueProvider dispatcher,
            ValueProvider workQueue,
            ValueProvider preference) {
        this.configProvider = config;
        this.executorProvider = executor;
        this.tokenProvider = token;
        this.trackerProvider = tracker;
        this.queueManagerProvider = queueManager;
        this.schedulerProvider = scheduler;
        this.workerPoolProvider = workerPool;
        this.firstLazyProvider = firstLazy;
        this.secondLazyProvider = secondLazy;
        this.thirdLazyProvider = thirdLazy;
        this.fourthLazyProvider = fourthLazy;
        this.fifthLazyProvider = fifthLazy;
        this.policyProvider = policy;
        this.logSinkProvider = logSink;
        this.zzceiProvider = zzcei;
        this.contextProvider = context;
        this.dispatcherProvider = dispatcher;
        this.workQueueProvider = workQueue;
        this.preferenceProvider = preference;
    }

    @Override
    public final Object get() {

        // Each provider must be the concrete provider type in its cast, or get throws
        // ClassCastException. The calls also differ: some use get, some provide, and one uses
        // getContext.
        ServiceBundle configValue = ((ServiceBundleProvider) this.configProvider).get();

        // Plain providers return Object, so the value itself is cast to the expected type.
        Executor executorValue = (Executor) this.executorProvider.get();

        TokenContainer tokenValue = ((TokenContainerProvider) this.tokenProvider).provide();

        TaskTracker trackerValue = (TaskTracker) this.trackerProvider.get();

        QueueManager queueManagerValue = ((QueueManagerProvider) this.queueManagerProvider).get();

        TaskScheduler schedulerValue = (TaskScheduler) this.schedulerProvider.get();

        WorkerPool workerPoolValue = ((WorkerPoolProvider) this.workerPoolProvider).provide();

        // The next five dependencies are resolved lazily
        LazyValue firstLazyValue = LazyProviders.lazy(ProviderWrapper.wrap(this.firstLazyProvider));

        // Wrapping defers the second through fifth lazy providers in the same way as the first, so
        // they are not called during get.
        LazyValue secondLazyValue = LazyProviders.lazy(ProviderWrapper.wrap(this.secondLazyProvider));

        LazyValue thirdLazyValue = LazyProviders.lazy(ProviderWrapper.wrap(this.thirdLazyProvider));

        LazyValue fourthLazyValue = LazyProviders.lazy(ProviderWrapper.wrap(this.fourthLazyProvider));

        LazyValue fifthLazyValue = LazyProviders.lazy(ProviderWrapper.wrap(this.fifthLazyProvider));

        // Everything from here on is resolved eagerly again, on every get call.
        PolicyConfig policyValue = ((PolicyConfigProvider) this.policyProvider).get();

        LogSink logSinkValue = (LogSink) this.logSinkProvider.get();

        zzcei zzceiValue = ((AdInfoProvider) this.zzceiProvider).provide();

        Context contextValue = ((ContextProvider) this.contextProvider).getContext();

        TaskDispatcher dispatcherValue = (TaskDispatcher) this.dispatcherProvider.get();

        WorkQueue workQueueValue = (WorkQueue) this.workQueueProvider.get();

        PreferenceStore preferenceValue = (PreferenceStore) this.preferenceProvider.get();

        // The argument order must match the BackgroundTaskBundle constructor exactly, because
        // adjacent values of the same type would not be caught by the compiler if swapped.
        return new BackgroundTaskBundle(configValue, executorValue, tokenValue, trackerValue, queueManagerValue, schedulerValue, workerPoolValue, firstLazyValue, secondLazyValue, thirdLazyValue, fourthLazyValue, fifthLazyValue, policyValue, logSinkValue, zzceiValue, contextValue, dispatcherValue, workQueueValue, preferenceValue);
    }
}
