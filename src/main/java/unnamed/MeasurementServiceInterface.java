/*
 * Declares one call that sends a zzn value and may fail with RemoteException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

/** The measurement service, as its client reaches it. */
public interface MeasurementServiceInterface {
    void sendConsentSettings(zzn settings) throws RemoteException;
}
