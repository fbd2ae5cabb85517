/*
 * Routes ad load results into a SearchAdLoader, holding the loader's monitor while it updates the
 * loaded ad.
 */
package unnamed;

public final class LoadCallbackAdapter implements LoadCallback {

    public final SearchAdLoader loader;

    public LoadCallbackAdapter(SearchAdLoader searchAdLoader) {
        this.loader = searchAdLoader;
    }

    @Override
    public final void onLoadFailed() {
        synchronized (loader){
            // A failure clears the loaded ad to null.
            SearchAdLoader.setLoadedAd(loader, null);
        }
    }

    @Override
    public final void onAdLoaded(Object ad) {
        synchronized (loader) {
            SearchAdLoader.setLoadedAd(loader, (LoadedAd)ad);
            // When the ATTACH_AD_SOURCE flag is set, the ad's source info takes the loader's ad
            // source before the load signal fires.
            ConsentKey consentKey = ConsentKeys.ATTACH_AD_SOURCE;
            if (((Boolean) ConsentRegistry.getInstance().getValue(consentKey)).booleanValue()) {
                ((LoadedAd)ad).getSourceInfo().source = SearchAdLoader.getAdSource(loader);
            }
            // notifyLoaded runs last, inside the lock, after the ad is stored.
            SearchAdLoader.getLoadSignal(loader).notifyLoaded();
        }
    }
}
