/*
 * Runnable that prepares the service's processor and then either removes or sets a conditional
 * property for the event. The choice depends on whether event.o.k() is null.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzn;

public final class EventUploadTask implements Runnable {

    public final zzac event;
    public final zzn settings;
    public final MeasurementServiceHost service;

    public EventUploadTask(MeasurementServiceHost service, zzac event, zzn settings) {
        this.event = event;
        this.settings = settings;
        this.service = service;
    }

    @Override
    public final void run() {
        // prepare always runs before either branch, so any new branch must also come after it.
        MeasurementServiceHost.getProcessor(this.service).prepare();
        // A null k() leads to removal; any non-null value sets the property using the same
        // settings.
        if(this.event.o.k() == null) {
            MeasurementServiceHost.getProcessor(this.service).removeConditionalProperty(this.event,this.settings);
        } else {
            MeasurementServiceHost.getProcessor(this.service).setConditionalProperty(this.event,this.settings);
        }
    }
}
