package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's type of an ad player's error. */
public class zzbze {
}
