package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's type of a message field's value. */
public class z2 {
}
