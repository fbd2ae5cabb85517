package unnamed;

/** A value of the dependency graph: a payload of the dependency graph. */
public class Payload {
}
