package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's timing message: its fields and their setters. */
public class p2 {
    public long startTime;
    public long endTime;
    public int count;

    public static p2 N() {
        return new p2();
    }

    public static void P(p2 message, long startTime) {
        message.startTime = startTime;
    }

    public static void Q(p2 message, long endTime) {
        message.endTime = endTime;
    }

    public static void O(p2 message, int count) {
        message.count = count;
    }
}
