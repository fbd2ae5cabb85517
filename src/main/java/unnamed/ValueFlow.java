/*
 * collect takes the receiver of the values and the continuation used to resume.
 */
package unnamed;

/** A flow of values: collect hands them to the collector, or returns the suspension marker. */
public interface ValueFlow {
    Object collect(ValueCollector collector, SuspendContinuation continuation);
}
