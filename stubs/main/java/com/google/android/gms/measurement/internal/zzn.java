package com.google.android.gms.measurement.internal;

/** Stand-in for the measurement SDK's app settings, sent with each call to the service. */
public class zzn {
}
