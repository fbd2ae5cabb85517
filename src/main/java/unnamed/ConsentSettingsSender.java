/*
 * Runnable that sends stored consent settings to the client's measurement service. If no service
 * is connected, it logs an error and sends nothing.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

public final class ConsentSettingsSender implements Runnable {

    public final zzn layer;
    public final MeasurementServiceClient owner;

    public ConsentSettingsSender(MeasurementServiceClient owner, zzn settings) {
        this.layer = settings;
        this.owner = owner;
    }

    @Override
    public final void run() {
        MeasurementServiceInterface service = MeasurementServiceClient.getService(owner);
        // A missing service ends the task after logging, with no retry.
        if (service == null) {
            owner.getLogger().errorLog().log("Failed to send consent settings to service");
            return;
        }
        try {
            // Null settings throw NullPointerException, which the RemoteException catch does not
            // handle, so it escapes run.
            NullChecks.requireNonNullValue(layer);
            service.sendConsentSettings(layer);
            // This is reached only after a successful send.
            MeasurementServiceClient.onServiceCallComplete(owner);
        } catch (RemoteException remoteException) {
            // On a remote failure the error is logged and onServiceCallComplete is skipped.
            owner.getLogger().errorLog().logWithValue("Failed to send consent settings to the service", remoteException);
        }
    }
}
