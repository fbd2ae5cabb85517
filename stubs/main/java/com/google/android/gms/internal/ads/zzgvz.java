package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's type of a byte string. */
public class zzgvz {
}
