package unnamed;

/** A value of the dependency graph: dispatches the background tasks. */
public class TaskDispatcher {
}
