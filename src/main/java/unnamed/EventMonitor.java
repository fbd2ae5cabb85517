package unnamed;

/** A value of the dependency graph: watches the events of a request. */
public class EventMonitor {
}
