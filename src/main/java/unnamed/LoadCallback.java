/*
 * Reports how an ad load ends: a failure with no detail, or the loaded ad.
 */
package unnamed;

/** Hears how an ad load ended. */
public interface LoadCallback {
    void onLoadFailed();

    void onAdLoaded(Object ad);
}
