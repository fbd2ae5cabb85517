package unnamed;

public abstract class FlowCollectKt {

    // Collects the flow into the collector; passes the suspension marker through if collection suspended
    public static final Object collectInto(ValueCollector collector, ValueFlow flow, SuspendContinuation continuation) {
        CollectorChecks.checkCollector(collector);
        Object result = flow.collect(collector, continuation);
        if (result == SuspendMarkers.getSuspendedMarker()) {
            return result;
        }
        // Any other result of collect is replaced by the void result.
        return VoidResult.INSTANCE;
    }

}
