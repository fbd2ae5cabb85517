package com.google.android.gms.internal.ads;

/** Stand-in for one of the ad SDK's messages: its fields and their setters. */
public class N1 {
    public K1 payload;
    public int version;
    public zzgvz bytes;
    public int flags;

    public static N1 P() {
        return new N1();
    }

    public static void R(N1 message, K1 payload) {
        message.payload = payload;
    }

    public static void T(N1 message, int version) {
        message.version = version;
    }

    public static void S(N1 message, zzgvz bytes) {
        message.bytes = bytes;
    }

    public static void W(N1 message, int flags) {
        message.flags = flags;
    }
}
