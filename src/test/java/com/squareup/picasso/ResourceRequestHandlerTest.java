/*
 * Checks that Picasso turns android.resource URIs into bitmaps, both by type and name and by
 * numeric resource id, loading each one on a worker thread.
 */
package com.squareup.picasso;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.zaltatro.weatheroffice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class ResourceRequestHandlerTest {

    /** Loads as the radar tasks do, off the main thread, which Picasso's get() requires. */
    static Bitmap load(String path) throws Exception {
        FutureTask<Bitmap> task = new FutureTask<>(() -> Picasso.get().load(path).get());
        new Thread(task).start();
        // get blocks until the worker finishes, and rethrows any failure wrapped in
        // ExecutionException.
        return task.get();
    }

    @Test
    public void aDrawableRequestComesBackAsItsBitmap() throws Exception {
        // Registers PicassoProvider so that Picasso.get can find a context.
        Robolectric.setupContentProvider(PicassoProvider.class);
        String app = "android.resource://com.zaltatro.weatheroffice/";
        assertEquals(48, load(app + "drawable/icon_12").getWidth());
        assertEquals(480, load(app + R.drawable.caskr_roads).getHeight());
    }
}
