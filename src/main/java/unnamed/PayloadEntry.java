/*
 * Immutable pair: both references are fixed at construction, and neither is checked for null.
 */
package unnamed;

/** A payload paired with the resource it uses. */
public class PayloadEntry {
    public final Payload payload;
    public final SharedResource resource;

    public PayloadEntry(Payload payload, SharedResource resource) {
        this.payload = payload;
        this.resource = resource;
    }
}
