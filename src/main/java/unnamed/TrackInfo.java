/*
 * Value type that keeps none of its constructor arguments, so every instance equals every other
 * and all share one constant hash, consistent with equals. It also holds the base-36 keys for
 * indexes 0 to 4, a shared bundle creator, and a lazily built helper.
 */
package unnamed;

public final class TrackInfo {
  public static final TrackInfo DEFAULT = new TrackInfo(0, 0, 1, 1, 0, null);

  public static final String FIELD_INDEX_0;

  public static final String FIELD_INDEX_1;

  public static final String FIELD_INDEX_2;

  public static final String FIELD_INDEX_3;

  public static final String FIELD_INDEX_4;

  public static final BundleCreator BUNDLE_CREATOR;

  public TrackInfoHelper lazyHelper;

  static {
    // In base 36, the numbers 0 through 4 print as "0" through "4".
    FIELD_INDEX_0 = Integer.toString(0, 36);
    FIELD_INDEX_1 = Integer.toString(1, 36);
    FIELD_INDEX_2 = Integer.toString(2, 36);
    FIELD_INDEX_3 = Integer.toString(3, 36);
    FIELD_INDEX_4 = Integer.toString(4, 36);
    BUNDLE_CREATOR = TrackInfoCreators.CREATOR;
  }

  /**
   * Builds the helper on first call and reuses it afterwards; the null check has no locking.
   */
  public final TrackInfoHelper getOrCreateHelper() {
    if (lazyHelper == null) {
      lazyHelper = new TrackInfoHelper(this, null);
    }
    return lazyHelper;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return 486696559;
  }

  public TrackInfo(int i, int i1, int i2, int i3, int i4, TrackInfoToken token) {}
}
