package com.google.android.gms.measurement.internal;

/** Stand-in for the measurement SDK's consent source: its name and its precedence. */
public class b {
    private final String name;
    public final int precedence;

    public b(String name, int precedence) {
        this.name = name;
        this.precedence = precedence;
    }

    public String a() {
        return name;
    }
}
