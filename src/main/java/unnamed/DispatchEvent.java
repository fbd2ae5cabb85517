package unnamed;

/** An event that a DispatchConsumer takes. */
public class DispatchEvent {
}
