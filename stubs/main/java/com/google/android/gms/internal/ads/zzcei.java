package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's ad-info value, which the background tasks are handed. */
public class zzcei {
}
