/*
 * handle appends each payload to the public handled list, keeping duplicates and nulls in arrival
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Takes the payloads of sync requests, in the order they come. */
public class RequestHandler {
    public final List<Object> handled = new ArrayList<>();

    public void handle(Object payload) {
        handled.add(payload);
    }
}
