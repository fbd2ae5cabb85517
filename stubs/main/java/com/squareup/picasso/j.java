package com.squareup.picasso;

import android.net.Uri;

/** Stand-in for Picasso's request: what to load and the size to decode it to (0: as it is). */
public class j {
    public final Uri d;
    public final int e;
    public final int h;
    public final int i;

    j(Uri uri) {
        this(uri, 0, 0, 0);
    }

    j(Uri uri, int resourceId, int targetWidth, int targetHeight) {
        d = uri;
        e = resourceId;
        h = targetWidth;
        i = targetHeight;
    }
}
