package unnamed;

/** A value of the dependency graph: the options of an ad request. */
public class RequestOptions {
}
