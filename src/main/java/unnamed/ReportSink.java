package unnamed;

/** A value of the dependency graph: receives the SDK's reports. */
public class ReportSink {
}
