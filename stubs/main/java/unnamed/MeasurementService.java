package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

/**
 * Stand-in for the remote measurement service, which is not rebuilt: it keeps the consent settings
 * it was sent, and throws DeadObjectException once its process has died.
 */
public class MeasurementService implements MeasurementServiceInterface {
    public zzn consentSettings;
    public boolean dead;

    @Override
    public void sendConsentSettings(zzn settings) throws RemoteException {
        if (dead) {
            throw new DeadObjectException();
        }
        consentSettings = settings;
    }
}
