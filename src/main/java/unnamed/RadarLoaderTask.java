package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ParseException;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.squareup.picasso.Picasso;
import com.zaltatro.weatheroffice.model.Weather;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

public class RadarLoaderTask extends AsyncTask<Weather.SiteData, Integer, ArrayList<Drawable>> {
    public final FrameLoadListener requester;

    public RadarLoaderTask(FrameLoadListener frameLoadListener) {
        this.requester = frameLoadListener;
    }

    /**
     * Only the first SiteData is used. Null or empty input returns null rather than a list.
     */
    public ArrayList<Drawable> loadRadarFrames(Weather.SiteData... siteDataArr) {
        if (siteDataArr == null || siteDataArr.length < 1) {
            return null;
        }
        Weather.SiteData siteData = siteDataArr[0];
        ArrayList<Drawable> radarFrames = new ArrayList<>();
        // requester must be a Context. A non-numeric preference throws NumberFormatException here,
        // outside the try.
        int parseInt = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences((Context) this.requester).getString("radar_loop_duration", "0"));
        // Progress divisor: 10 when the preference is 1, otherwise 7. With 10, progress is 30
        // after the third frame. With 7, it is 100 after the seventh.
        int i2 = parseInt == 1 ? 10 : 7;
        try {
            ArrayList<URL> arrayList = new ArrayList<>(10);
            String str = siteData.radarCallSign;
            try {
                // The first character of siteID prefixes the call sign. An empty siteID throws
                // here, leaving the URL list empty, so an empty list is returned.
                String substring = siteData.siteID.substring(0, 1);
                // Frame URLs run from index 9 down to 0, so the frames are stored in that order.
                for (int i3 = 9; i3 >= 0; i3--) {
                    URL url = new URL(String.format("https://radar.weather.gov/ridge/standard/%s%s_%d.gif", substring, str, Integer.valueOf(i3)));
                    arrayList.add(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            new ArrayList<>();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            int i4 = 0;
            while (i4 < arrayList.size()) {
                // Picasso's get() loads synchronously. This runs from doInBackground and must stay
                // off the main thread.
                Bitmap b = null;
                try {
                    b = Picasso.get().load(arrayList.get(i4).toString()).get();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A null bitmap, or one that failed to load, is skipped but still counts toward
                // progress.
                if (b != null) {
                    // requester must also be an Activity.
                    radarFrames.add(new BitmapDrawable(((Activity) this.requester).getResources(), b));
                }
                Integer[] numArr = new Integer[1];
                i4++;
                numArr[0] = (int) ((float) i4 / i2 * 100.0f);
                publishProgress(numArr);
            }
            return radarFrames;
        } catch (ParseException e2) {
            System.out.println("XML Pasing Excpetion = " + e2);
            return radarFrames;
        } catch (Exception e3) {
            e3.printStackTrace();
            return radarFrames;
        }
    }

    public void deliverFrames(ArrayList<Drawable> arrayList) {
        this.requester.onFramesLoaded(arrayList);
    }

    public void reportProgress(Integer... numArr) {
        this.requester.onProgress(numArr[0]);
    }

    @Override
    public ArrayList<Drawable> doInBackground(Weather.SiteData... siteDataArr) {
        return loadRadarFrames(siteDataArr);
    }

    @Override
    public void onPostExecute(ArrayList<Drawable> arrayList) {
        // Runs on the UI thread and passes the list on, which is null for empty input.
        deliverFrames(arrayList);
    }

    @Override
    public void onProgressUpdate(Integer... numArr) {
        reportProgress(numArr);
    }
}
