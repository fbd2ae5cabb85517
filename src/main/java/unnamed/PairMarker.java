package unnamed;

/** Marks the constructor of a KeyValueClassPair. */
public final class PairMarker {
}
