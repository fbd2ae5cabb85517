package com.google.android.gms.measurement.internal;

/** Stand-in for the measurement SDK's conditional user property: its property is o. */
public class zzac {
    /** A user property: its name, and its value, null when it has none. */
    public static class Property {
        public final String name;
        private final Object value;

        public Property(String name, Object value) {
            this.name = name;
            this.value = value;
        }

        public Object k() {
            return value;
        }
    }

    public final Property o;

    public zzac(Property property) {
        o = property;
    }
}
