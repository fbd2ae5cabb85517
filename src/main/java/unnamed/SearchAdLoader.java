/*
 * Each loader fixes its ad source and shared LoadSignal at construction, and static accessors read
 * them. setLoadedAd stores the ad that getLoadedAd returns, which is null until one is set.
 */
package unnamed;

/** Loads a search ad: it keeps the loaded ad and wakes whoever waits for the load. */
public class SearchAdLoader {
    /** Wakes the threads that wait for the load. */
    public static class LoadSignal {
        public boolean loaded;

        public synchronized void notifyLoaded() {
            // Setting loaded under the lock before notifyAll lets a waiter that wakes, or one that
            // checks only later, see the load as done.
            loaded = true;
            notifyAll();
        }
    }

    private final String adSource;
    private final LoadSignal loadSignal;
    private LoadedAd loadedAd;

    public SearchAdLoader(String adSource, LoadSignal loadSignal) {
        this.adSource = adSource;
        this.loadSignal = loadSignal;
    }

    public LoadedAd getLoadedAd() {
        return loadedAd;
    }

    public static void setLoadedAd(SearchAdLoader loader, LoadedAd ad) {
        loader.loadedAd = ad;
    }

    public static String getAdSource(SearchAdLoader loader) {
        return loader.adSource;
    }

    public static LoadSignal getLoadSignal(SearchAdLoader loader) {
        return loader.loadSignal;
    }
}
