package unnamed;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzn;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the measurement service's host, which is not rebuilt: its processor keeps the
 * conditional user properties in a map, by name.
 */
public class MeasurementServiceHost {
    /** Stand-in for the event processor. */
    public static class Processor {
        public boolean prepared;
        public final Map<String, Object> conditionalProperties = new HashMap<>();

        public void prepare() {
            prepared = true;
        }

        public void setConditionalProperty(zzac event, zzn settings) {
            conditionalProperties.put(event.o.name, event.o.k());
        }

        public void removeConditionalProperty(zzac event, zzn settings) {
            conditionalProperties.remove(event.o.name);
        }
    }

    private final Processor processor = new Processor();

    public static Processor getProcessor(MeasurementServiceHost host) {
        return host.processor;
    }
}
