package unnamed;

/** A connection. */
public interface ConnectionBase {
}
