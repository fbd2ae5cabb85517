/*
 * Holds five public message fields; O() makes an empty message, and each static setter writes one
 * field.
 */
package com.google.android.gms.internal.ads;

/** Stand-in for one of the ad SDK's messages: its fields and their setters. */
public class H2 {
    public String label;
    public int count;
    public z2 payload;
    public String url;
    public int limit;

    public static H2 O() {
        return new H2();
    }

    public static void T(H2 message, String label) {
        message.label = label;
    }

    public static void Q(H2 message, int count) {
        message.count = count;
    }

    public static void S(H2 message, z2 payload) {
        message.payload = payload;
    }

    public static void R(H2 message, String url) {
        message.url = url;
    }

    public static void U(H2 message, int limit) {
        message.limit = limit;
    }
}
