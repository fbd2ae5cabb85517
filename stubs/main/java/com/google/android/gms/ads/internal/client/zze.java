package com.google.android.gms.ads.internal.client;

/** Stand-in for the ad SDK's type of an ad request's result. */
public class zze {
}
