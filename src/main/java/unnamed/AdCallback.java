/*
 * Receives the outcomes of an ad load: an error, a cancellation, or the loaded ad.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzdkv;

public interface AdCallback {

        void onError(zzdkv error);

        void onCancel();

        void onAdLoaded(zze ad);
}
