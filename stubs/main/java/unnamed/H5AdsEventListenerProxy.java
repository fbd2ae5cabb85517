package unnamed;

import android.os.IBinder;

/** Stand-in for the proxy to a remote HTML5 ad event listener. */
public class H5AdsEventListenerProxy extends BaseBinderProxy implements H5AdsEventListener {
    public H5AdsEventListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener");
    }
}
