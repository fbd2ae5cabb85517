package unnamed;

/** The root of the feature interfaces. */
public interface FeatureRoot {
}
