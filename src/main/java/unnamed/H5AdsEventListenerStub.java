/*
 * Binder stub base for an event listener, where asInterface turns an IBinder into a listener.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class H5AdsEventListenerStub extends BaseBinder implements H5AdsEventListener {

    /**
     * Returns null for a null binder, the local object when the binder lives in this process and
     * implements the interface, and otherwise an H5AdsEventListenerProxy that forwards calls
     * across the binder.
     */
    public static H5AdsEventListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }

        IInterface queriedInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener");

        return queriedInterface instanceof H5AdsEventListener ? (H5AdsEventListener) queriedInterface : new H5AdsEventListenerProxy(binder);
    }

    /**
     * Registers the same descriptor that asInterface queries, so local lookups match.
     */
    protected H5AdsEventListenerStub() {
        super("com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener");
    }
}
