package unnamed;

/** What a DispatchConsumer dispatches for. */
public class DispatchOwner {
}
