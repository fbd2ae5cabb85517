/*
 * Fixes ModuleValue's type to WorkerPool and returns the given instance.
 */
package unnamed;

/** Provides the WorkerPool. */
public class WorkerPoolProvider extends ModuleValue<WorkerPool> {
    public WorkerPoolProvider(WorkerPool value) {
        super(value);
    }
}
