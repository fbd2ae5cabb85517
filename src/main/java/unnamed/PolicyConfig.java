package unnamed;

/** A value of the dependency graph: the background tasks' policy. */
public class PolicyConfig {
}
