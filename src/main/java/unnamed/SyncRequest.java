/*
 * Holds a payload that is set at construction and can be replaced afterwards.
 */
package unnamed;

/** A request to sync notifications, with what it carries. */
public class SyncRequest {
    public Object payload;

    public SyncRequest(Object payload) {
        this.payload = payload;
    }
}
