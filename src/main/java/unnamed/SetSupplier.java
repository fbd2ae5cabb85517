/*
 * Supplies a set holding one PayloadEntry, built from the first supplier's payload and the default
 * shared resource, when the PAYLOAD_ENTRY_ENABLED flag is true, and an empty set otherwise.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class SetSupplier implements BundleSupplier {

    public final ValueProvider firstSupplier;
    public final ValueProvider secondSupplier;

    public SetSupplier(ValueProvider first, ValueProvider second) {
        this.firstSupplier = first;
        this.secondSupplier = second;
    }

    @Override
    public final Object get() {
        // Called even when the flag is off; the cast assumes the supplier yields a Payload.
        Payload firstPayload = (Payload) this.firstSupplier.get();
        SharedResource bundle = SharedResources.defaultResource;
        NullChecks.requireNonNullValue(bundle);
        Set<PayloadEntry> result;
        // Unboxing throws NullPointerException if the registry returns null for this key.
        if (((Boolean) ConsentRegistry.getInstance().getValue(ConsentKeys.PAYLOAD_ENTRY_ENABLED)).booleanValue()) {
            result = Collections.singleton(new PayloadEntry(firstPayload, bundle));
        } else {
            result = Collections.emptySet();
        }
        NullChecks.requireNonNullValue(result);
        return result;
    }
}
