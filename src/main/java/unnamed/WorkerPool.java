package unnamed;

/** A value of the dependency graph: the pool of background workers. */
public class WorkerPool {
}
