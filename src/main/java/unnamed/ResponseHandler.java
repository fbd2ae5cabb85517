package unnamed;

/** A value of the dependency graph: handles the response to a request. */
public class ResponseHandler {
}
