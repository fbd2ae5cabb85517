/*
 * Client-side binder proxy for a remote advertising-id interface. Each method gets a request
 * parcel from BaseBinderProxy, sends it under a fixed transaction code, reads one value from the
 * reply, and then recycles the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends BaseBinderProxy implements AdvertisingIdService {

    public AdvertisingIdProxy(IBinder iBinder) {
        // Ties this proxy to the named remote interface descriptor, which is handed to the base
        // class.
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        // Transaction code 1 sends a request with no arguments and answers with a single string.
        Parcel reply = this.transactAndReply(1, this.obtainRequest());
        String str = reply.readString();
        // The string has already been read into a local, so recycling the reply here is safe for
        // the return value.
        reply.recycle();
        return str;
    }

    @Override
    public final boolean queryStatus() throws RemoteException {
        // Code 6 also sends no arguments and answers with a boolean read through ParcelHelper.
        Parcel reply = this.transactAndReply(6, this.obtainRequest());
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean queryLimitStatus(boolean defaultValue) throws RemoteException {
        Parcel request = this.obtainRequest();
        ParcelHelper.writeBoolean(request, true);
        // Code 2 sends one boolean argument and answers with a boolean.
        Parcel reply = this.transactAndReply(2, request);
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }
}
