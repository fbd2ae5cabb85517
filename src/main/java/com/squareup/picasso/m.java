package com.squareup.picasso;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;

/** Request handler that loads images from Android resources. */
public class m extends l {
  public final Context a;

  public m(Context context) {
    this.a = context;
  }

  @Override
  public boolean c(j data) {
    if (data.e != 0) {
      return true;
    }
    // The URI scheme is checked only when data.e is zero.
    return "android.resource".equals(data.d.getScheme());
  }

  @Override
  public l.a f(j data, int networkPolicy) throws FileNotFoundException {
    Resources res = n.m(a, data);
    int id = n.l(res, data);
    // Resource loads are always reported as DISK.
    return new l.a(j(res, id, data), Picasso.LoadedFrom.DISK);
  }

  /** Decodes the resource, reading its bounds first when the options ask for it. */
  public static Bitmap j(Resources resources, int id, j data) {
    final BitmapFactory.Options options = l.d(data);
    if (l.g(options)) {
      // The returned bitmap is discarded; this call is made only for its effect on options, which
      // l.b then uses with data.h and data.i before the decode below.
      BitmapFactory.decodeResource(resources, id, options);
      l.b(data.h, data.i, options, data);
    }
    return BitmapFactory.decodeResource(resources, id, options);
  }
}
