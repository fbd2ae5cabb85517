package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Stand-in for Picasso's network handler: downloads an http(s) image and decodes it. */
class NetworkRequestHandler extends l {
    @Override
    public boolean c(j data) {
        String scheme = data.d.getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }

    @Override
    public a f(j data, int networkPolicy) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(data.d.toString()).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code >= 300) {
                throw new IOException("HTTP " + code + " for " + data.d);
            }
            try (InputStream in = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("Not an image: " + data.d);
                }
                return new a(bitmap, Picasso.LoadedFrom.NETWORK);
            }
        } finally {
            connection.disconnect();
        }
    }
}
