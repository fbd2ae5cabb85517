/*
 * Accumulates headers: each apply call merges its map in, and a repeated name keeps the later
 * value.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Takes the headers of a request. */
public class HeaderReceiver {
    public final Map<String, String> headers = new HashMap<>();

    public void apply(Map<String, String> config) {
        headers.putAll(config);
    }
}
