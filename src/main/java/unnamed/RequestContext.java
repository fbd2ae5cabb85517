package unnamed;

/** A value of the dependency graph: the context of an ad request. */
public class RequestContext {
}
