/*
 * A holder of the default layer index that cannot be instantiated.
 */
package unnamed;

/** Constants of the request layers. */
public final class LayerConstants {
    public static final int DEFAULT_INDEX = 0;

    private LayerConstants() {
    }
}
