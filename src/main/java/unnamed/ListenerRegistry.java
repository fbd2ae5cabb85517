package unnamed;

/** A value of the dependency graph: the listeners of a request. */
public class ListenerRegistry {
}
