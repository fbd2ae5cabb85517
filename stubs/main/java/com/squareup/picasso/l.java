package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/** Stand-in for Picasso's request handler: c accepts a request, f loads it. */
public abstract class l {
    /** A loaded image and where it came from. */
    public static class a {
        public final Bitmap a;
        public final Picasso.LoadedFrom b;

        public a(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            a = bitmap;
            b = loadedFrom;
        }
    }

    public abstract boolean c(j data);

    public abstract a f(j data, int networkPolicy) throws IOException;

    /** Decode options that first read the bounds, when the request has a target size; else null. */
    static BitmapFactory.Options d(j data) {
        if (data.h == 0 && data.i == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        return options;
    }

    static boolean g(BitmapFactory.Options options) {
        return options != null && options.inJustDecodeBounds;
    }

    /** Sets the largest power-of-two sample size that keeps the image at least the target size. */
    static void b(int reqWidth, int reqHeight, BitmapFactory.Options options, j data) {
        int sampleSize = 1;
        while ((reqWidth == 0 || options.outWidth / (sampleSize * 2) >= reqWidth)
                && (reqHeight == 0 || options.outHeight / (sampleSize * 2) >= reqHeight)) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
    }
}
