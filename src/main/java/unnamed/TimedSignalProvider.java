/*
 * Pairs a wrapped SignalProvider with a ScheduledExecutorService; both are fixed at construction,
 * and the class adds no methods of its own.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/** A signal provider bound to the scheduled executor it runs on. */
public class TimedSignalProvider implements SignalProvider {
    public final SignalProvider provider;
    public final ScheduledExecutorService executor;

    public TimedSignalProvider(SignalProvider provider, ScheduledExecutorService executor) {
        this.provider = provider;
        this.executor = executor;
    }
}
