/*
 * Holds its TrackInfo in a public final field set at construction.
 */
package unnamed;

/** A helper made for one TrackInfo, on first use. */
public class TrackInfoHelper {
    public final TrackInfo info;

    public TrackInfoHelper(TrackInfo info, TrackInfoToken token) {
        this.info = info;
    }
}
