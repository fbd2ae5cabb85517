package unnamed;

/** Marks the constructor of a TrackInfo. */
public final class TrackInfoToken {
}
