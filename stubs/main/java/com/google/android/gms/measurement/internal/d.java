package com.google.android.gms.measurement.internal;

import java.util.Map;

/**
 * Stand-in for the measurement service's event handler: it maps event names through the table it
 * was given, and keeps a name it has no entry for. It counts the lookups.
 */
public class d {
    private final Map<String, String> names;
    public int lookups;

    public d(Map<String, String> names) {
        this.names = names;
    }

    public static Object E(d handler, String name) {
        handler.lookups++;
        return handler.names.getOrDefault(name, name);
    }
}
