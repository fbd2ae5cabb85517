package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's type of an ad request's error. */
public class zzdkv {
}
