package unnamed;

/** A value of the dependency graph: queues the background work. */
public class WorkQueue {
}
