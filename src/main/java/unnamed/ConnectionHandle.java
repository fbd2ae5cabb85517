package unnamed;

/**
 * A handle to a connection.
 */
public interface ConnectionHandle extends ConnectionBase {

    /**
     * Returns the current connection state.
     */
    int getState();

    /**
     * Sets the configuration to use.
     */
    void setConfig(ConnectionConfig config);

    /**
     * Adds the given listener.
     */
    void addListener(ConnectionListener listener);

    /**
     * Removes the given listener.
     */
    void removeListener(ConnectionListener listener);
}
