/*
 * Creates one SharedResource at class load, shared by every caller.
 */
package unnamed;

/** The resources shared across the dependency graph. */
public final class SharedResources {
    public static final SharedResource defaultResource = new SharedResource();

    private SharedResources() {
    }
}
