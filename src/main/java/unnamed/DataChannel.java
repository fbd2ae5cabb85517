/*
 * Registers BroadcastListeners and exposes the headers as a raw Map.
 */
package unnamed;

import java.util.Map;

/** A source of data whose transfers its listeners hear of. */
public interface DataChannel {
    void addListener(BroadcastListener listener);

    Map getHeaders();
}
