package unnamed;

/** A value of the dependency graph: manages the task queues. */
public class QueueManager {
}
