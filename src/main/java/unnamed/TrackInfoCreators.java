/*
 * CREATOR reads five ints from the Bundle, with 0, 0, 1, 1 and 0 as the defaults for missing keys,
 * and passes null as the sixth constructor argument.
 */
package unnamed;

/** Makes a TrackInfo from a Bundle that holds its fields under the keys "0" to "4". */
public final class TrackInfoCreators {
    public static final BundleCreator CREATOR = bundle -> new TrackInfo(
            bundle.getInt(TrackInfo.FIELD_INDEX_0, 0), bundle.getInt(TrackInfo.FIELD_INDEX_1, 0),
            bundle.getInt(TrackInfo.FIELD_INDEX_2, 1), bundle.getInt(TrackInfo.FIELD_INDEX_3, 1),
            bundle.getInt(TrackInfo.FIELD_INDEX_4, 0), null);

    private TrackInfoCreators() {
    }
}
