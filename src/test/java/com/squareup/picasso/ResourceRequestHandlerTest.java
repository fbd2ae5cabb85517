package com.squareup.picasso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.zaltatro.weatheroffice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class ResourceRequestHandlerTest {

    @Test
    public void aDrawableRequestComesBackAsItsBitmap() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        String app = "android.resource://com.zaltatro.weatheroffice/";
        assertEquals(48, Picasso.get().load(app + "drawable/icon_12").get().getWidth());
        assertEquals(480, Picasso.get().load(app + R.drawable.caskr_roads).get().getHeight());
        assertThrows(FileNotFoundException.class, () -> Picasso.get().load(app + "drawable/icon_99").get());
    }
}
