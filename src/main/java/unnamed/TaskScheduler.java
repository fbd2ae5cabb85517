package unnamed;

/** A value of the dependency graph: schedules the SDK's tasks. */
public class TaskScheduler {
}
