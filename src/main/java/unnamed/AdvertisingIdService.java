/*
 * A binder interface: each of its three queries may throw RemoteException, and queryLimitStatus
 * takes a boolean default.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** The advertising-id service: the id, its status, and whether ad tracking is limited. */
public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean queryStatus() throws RemoteException;

    boolean queryLimitStatus(boolean defaultValue) throws RemoteException;
}
