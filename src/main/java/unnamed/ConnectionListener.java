package unnamed;

/** Hears a connection's changes. */
public interface ConnectionListener {
}
