/*
 * Holds the given header map by reference, so later changes to that map show here.
 */
package unnamed;

import java.util.Map;

/** A layer of a request: the headers it adds. */
public class RequestLayer {
    public final Map<String, String> config;

    public RequestLayer(Map<String, String> config) {
        this.config = config;
    }
}
