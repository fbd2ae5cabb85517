/*
 * Each ad makes one SourceInfo at construction, and getSourceInfo always returns that same object,
 * whose public source field callers set in place.
 */
package unnamed;

/** A loaded ad and where it came from. */
public class LoadedAd {
    /** The source of a loaded ad. */
    public static class SourceInfo {
        public String source;
    }

    private final SourceInfo sourceInfo = new SourceInfo();

    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }
}
