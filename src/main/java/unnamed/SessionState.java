package unnamed;

/** A value of the dependency graph: the state of the SDK's session. */
public class SessionState {
}
