package unnamed;

/** What a DispatchConsumer reports to. */
public class DispatchCallback {
}
