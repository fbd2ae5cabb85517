/*
 * Receives each AdEvent through onEvent, and failures as a zzbze through onError.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbze;

/** Hears the events and errors of an ad's player. */
public interface AdEventListener {
    void onEvent(AdEvent event);

    void onError(zzbze error);
}
