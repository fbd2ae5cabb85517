/*
 * Marker interface that adds no members to FeatureRoot.
 */
package unnamed;

public interface BaseFeatureInterface extends FeatureRoot {
}
