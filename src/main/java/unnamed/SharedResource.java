package unnamed;

/** A value of the dependency graph: a resource shared across the graph. */
public class SharedResource {
}
