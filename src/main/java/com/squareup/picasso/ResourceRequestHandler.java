/*
 * Serves image requests whose source is an app resource. canHandleRequest claims any request with
 * a nonzero resourceId or an android.resource URI, and load turns it into a bitmap. load resolves
 * the Resources and the numeric id through Utils, then hands both to decodeResource, which decodes
 * once, or twice when the options call for sampling.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;

/** Request handler that loads images from Android resources. */
public class ResourceRequestHandler extends RequestHandler {
  /**
   * Held for the handler's whole life and passed to Utils on every load to find the resources.
   */
  public final Context context;

  public ResourceRequestHandler(Context context) {
    this.context = context;
  }

  @Override
  public boolean canHandleRequest(Request data) {
    if (data.resourceId != 0) {
      return true;
    }
    // The URI scheme is checked only when data.resourceId is zero.
    return "android.resource".equals(data.uri.getScheme());
  }

  @Override
  public RequestHandler.Result load(Request data, int networkPolicy) throws FileNotFoundException {
    Resources res = Utils.getResources(context, data);
    int id = Utils.getResourceId(res, data);
    // Resource loads are always reported as DISK.
    return new RequestHandler.Result(decodeResource(res, id, data), Picasso.LoadedFrom.DISK);
  }

  /** Decodes the resource, reading its bounds first when the options ask for it. */
  public static Bitmap decodeResource(Resources resources, int id, Request data) {
    final BitmapFactory.Options options = RequestHandler.createBitmapOptions(data);
    if (RequestHandler.requiresInSampleSize(options)) {
      // The returned bitmap is discarded; this call is made only for its effect on options, which
      // calculateInSampleSize then uses with the target size before the decode below.
      BitmapFactory.decodeResource(resources, id, options);
      RequestHandler.calculateInSampleSize(data.targetWidth, data.targetHeight, options, data);
    }
    // When sampling was needed, options now carry the sample size set above, so this decode
    // returns the smaller bitmap.
    return BitmapFactory.decodeResource(resources, id, options);
  }
}
