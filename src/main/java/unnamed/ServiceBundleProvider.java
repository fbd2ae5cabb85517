/*
 * Assembles a ServiceBundle from nine injected providers, one for each argument of the bundle's
 * constructor. Every get() call resolves all nine providers again, in field order, and builds a
 * new bundle, so nothing is cached between calls. The constructor only stores the providers and
 * does no checking, so a wrong provider type surfaces only when get() runs.
 */
package unnamed;

public final class ServiceBundleProvider implements BundleSupplier {
    public final ValueProvider requestContextProvider;
    public final ValueProvider requestOptionsProvider;
    public final ValueProvider eventMonitorProvider;
    public final ValueProvider listenerRegistryProvider;
    public final ValueProvider taskSchedulerProvider;
    public final ValueProvider signalSourceProvider;
    public final ValueProvider responseHandlerProvider;
    public final ValueProvider sessionStateProvider;
    public final ValueProvider reportSinkProvider;

    public ServiceBundleProvider(ValueProvider requestContextProvider,
                                 ValueProvider requestOptionsProvider,
                                 ValueProvider eventMonitorProvider,
                                 ValueProvider listenerRegistryProvider,
                                 ValueProvider taskSchedulerProvider,
                                 ValueProvider signalSourceProvider,
                                 ValueProvider responseHandlerProvider,
                                 ValueProvider sessionStateProvider,
                                 ValueProvider reportSinkProvider) {
        this.requestContextProvider = requestContextProvider;
        this.requestOptionsProvider = requestOptionsProvider;
        this.eventMonitorProvider = eventMonitorProvider;
        this.listenerRegistryProvider = listenerRegistryProvider;
        this.taskSchedulerProvider = taskSchedulerProvider;
        this.signalSourceProvider = signalSourceProvider;
        this.responseHandlerProvider = responseHandlerProvider;
        this.sessionStateProvider = sessionStateProvider;
        this.reportSinkProvider = reportSinkProvider;
    }

    @Override
    public final ServiceBundle get() {
        // Five providers are cast to concrete module classes and read through provide(); each must
        // be exactly that module type or the cast throws ClassCastException.
        RequestContext requestContext = ((RequestContextModule) this.requestContextProvider).provide();
        RequestOptions requestOptions = ((RequestOptionsModule) this.requestOptionsProvider).provide();
        // The other four are read through the generic get() and their results cast to the expected
        // type, so a provider yielding another type fails here at runtime.
        EventMonitor eventMonitor = (EventMonitor) this.eventMonitorProvider.get();
        ListenerRegistry listenerRegistry = (ListenerRegistry) this.listenerRegistryProvider.get();
        TaskScheduler taskScheduler = ((TaskSchedulerModule) this.taskSchedulerProvider).provide();
        SignalSource signalSource = ((SignalSourceModule) this.signalSourceProvider).provide();
        ResponseHandler responseHandler = (ResponseHandler) this.responseHandlerProvider.get();
        SessionState sessionState = ((SessionStateModule) this.sessionStateProvider).provide();
        ReportSink reportSink = (ReportSink) this.reportSinkProvider.get();

        // The values are passed in the order the ServiceBundle constructor declares them, matching
        // the order of the fields and of this class's constructor.
        ServiceBundle bundle = new ServiceBundle(requestContext, requestOptions, eventMonitor, listenerRegistry,
                taskScheduler, signalSource, responseHandler, sessionState, reportSink);
        return bundle;
    }
}
