/*
 * Fixes ModuleValue's type to TaskScheduler and returns the given instance.
 */
package unnamed;

/** Provides the TaskScheduler. */
public class TaskSchedulerModule extends ModuleValue<TaskScheduler> {
    public TaskSchedulerModule(TaskScheduler value) {
        super(value);
    }
}
