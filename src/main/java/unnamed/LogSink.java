package unnamed;

/** A value of the dependency graph: receives the SDK's logs. */
public class LogSink {
}
