package unnamed;

/** The configuration of a connection. */
public class ConnectionConfig {
}
