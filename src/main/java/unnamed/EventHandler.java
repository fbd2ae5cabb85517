package unnamed;

/** Handles the events it is registered for. */
public interface EventHandler {
}
