/*
 * An immutable holder whose constructor stores nine services, each in the public final field of
 * the same name. All nine parameter types differ, so passing them in the wrong order fails to
 * compile instead of mixing services up. Nothing is checked, so a null argument is stored as is.
 */
package unnamed;

/** The nine services of an ad request, as ServiceBundleProvider builds them. */
public class ServiceBundle {
    public final RequestContext requestContext;
    public final RequestOptions requestOptions;
    public final EventMonitor eventMonitor;
    public final ListenerRegistry listenerRegistry;
    public final TaskScheduler taskScheduler;
    public final SignalSource signalSource;
    public final ResponseHandler responseHandler;
    public final SessionState sessionState;
    public final ReportSink reportSink;

    public ServiceBundle(RequestContext requestContext, RequestOptions requestOptions, EventMonitor eventMonitor,
                         ListenerRegistry listenerRegistry, TaskScheduler taskScheduler, SignalSource signalSource,
                         ResponseHandler responseHandler, SessionState sessionState, ReportSink reportSink) {
        this.requestContext = requestContext;
        this.requestOptions = requestOptions;
        this.eventMonitor = eventMonitor;
        this.listenerRegistry = listenerRegistry;
        this.taskScheduler = taskScheduler;
        this.signalSource = signalSource;
        this.responseHandler = responseHandler;
        this.sessionState = sessionState;
        this.reportSink = reportSink;
    }
}
