package unnamed;

/** Takes the values of a flow. */
public interface ValueCollector {
}
