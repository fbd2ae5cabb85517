/*
 * Wraps one zzcei in a ModuleValue so that it can be provided.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcei;

/** Provides the ad info. */
public class AdInfoProvider extends ModuleValue<zzcei> {
    public AdInfoProvider(zzcei value) {
        super(value);
    }
}
