package unnamed;

/** A value of the dependency graph: gathers the signals of a request. */
public class SignalSource {
}
