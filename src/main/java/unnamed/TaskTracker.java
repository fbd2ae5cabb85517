package unnamed;

/** A value of the dependency graph: tracks the background tasks. */
public class TaskTracker {
}
