/*
 * Takes one parsed site or an array of fetched sites; useImperialUnits returns true when imperial
 * units are wanted.
 */
package unnamed;

import com.zaltatro.weatheroffice.model.Weather;

/**
 * Receives the results of SiteDataParseTask and NowcastFetchTask, and tells them which units to
 * write.
 */
public interface NowcastListener {
    void onSiteDataLoaded(Weather.SiteData siteData);

    void onNowcastsFetched(Weather.SiteData[] sites);

    boolean useImperialUnits();
}
