/*
 * Runnable that acts on a proposed consent source only when service.h().A(source) returns true.
 * Otherwise it logs the source's a() value as an ignored lower-precedence source.
 */
package unnamed;

import com.google.android.gms.measurement.internal.b;
import com.google.android.gms.measurement.internal.e;

public final class ConsentPrecedenceTask implements Runnable {

    public final b source;
    public final e service;

    public ConsentPrecedenceTask(e service, b source) {
        this.source = source;
        this.service = service;
    }

    @Override
    public final void run() {
        if (this.service.h().A(this.source)) {
            // When the CONSENT_PRECEDENCE_CHECK flag is on and t().i0() holds, d0() runs instead
            // of U(false).
            if (this.service.d().t(MeasurementFlags.CONSENT_PRECEDENCE_CHECK) && this.service.t().i0()) {
                this.service.t().d0();
                return;
            }
            this.service.t().U(false);
            return;
        }
        // No state changes on this path; the proposed source is only logged.
        this.service.j().J().b("Lower precedence consent source ignored, proposed source", this.source.a());
    }
}
