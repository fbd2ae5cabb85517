package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

/**
 * Stand-in for the Picasso image loader: only the calls that the app makes, loading one image
 * synchronously through the first request handler that accepts it. There is no cache.
 */
public class Picasso {
    /** Where an image came from. */
    public enum LoadedFrom {
        MEMORY, DISK, NETWORK
    }

    /** Set by PicassoProvider when the application starts, as the real library's context. */
    static Context context;
    private static Picasso singleton;

    final l[] requestHandlers;

    Picasso(Context context) {
        requestHandlers = new l[]{new m(context), new NetworkRequestHandler()};
    }

    public static synchronized Picasso get() {
        if (singleton == null) {
            if (context == null) {
                throw new IllegalStateException("context == null");
            }
            singleton = new Picasso(context);
        }
        return singleton;
    }

    public RequestCreator load(String path) {
        return new RequestCreator(this, new j(Uri.parse(path)));
    }

    /** Builds one request; get() loads it on the calling thread. */
    public static class RequestCreator {
        private final Picasso picasso;
        private final j request;

        RequestCreator(Picasso picasso, j request) {
            this.picasso = picasso;
            this.request = request;
        }

        public Bitmap get() throws IOException {
            for (l handler : picasso.requestHandlers) {
                if (handler.c(request)) {
                    return handler.f(request, 0).a;
                }
            }
            throw new IllegalStateException("Unrecognized type of request: " + request.d);
        }
    }
}
