/*
 * Loads up to ten radar GIF frames for one site on a background thread and hands them to a
 * FrameLoadListener. doInBackground fetches each frame through Picasso and publishes a percentage
 * after each attempt. onProgressUpdate and onPostExecute relay those results to the listener,
 * which is also cast to Context and Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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

    public ArrayList<Drawable> loadRadarFrames(Weather.SiteData... sites) {
        // Only the first site is used; with no sites the listener receives null.
        if (sites == null || sites.length < 1) {
            return null;
        }
        Weather.SiteData siteData = sites[0];
        ArrayList<Drawable> radarFrames = new ArrayList<>();
        // The parse sits outside the try, so a non-numeric stored value is not caught here.
        int loopDuration = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences((Context) this.requester).getString("radar_loop_duration", "0"));
        // Duration 1 divides by 10, any other value by 7; with 7, the seventh attempt reports 100.
        int progressDivisor = loopDuration == 1 ? 10 : 7;
        try {
            ArrayList<URL> urls = new ArrayList<>(10);
            String callSign = siteData.radarCallSign;
            try {
                // Name is the first character of siteID plus the call sign; if building fails, the
                // URLs already added are still loaded.
                String prefix = siteData.siteID.substring(0, 1);
                // Frame indexes run 9 down to 0, giving at most ten URLs in that order.
                for (int frame = 9; frame >= 0; frame--) {
                    URL url = new URL(String.format("https://radar.weather.gov/ridge/standard/%s%s_%d.gif", prefix, callSign, frame));
                    urls.add(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            int loaded = 0;
            while (loaded < urls.size()) {
                Bitmap bitmap = null;
                try {
                    // Blocks until the image loads; Picasso permits this only off the main thread.
                    bitmap = Picasso.get().load(urls.get(loaded).toString()).get();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A null bitmap, or one that failed to load, is skipped but still counts toward
                // progress.
                if (bitmap != null) {
                    radarFrames.add(new BitmapDrawable(((Activity) this.requester).getResources(), bitmap));
                }
                Integer[] progress = new Integer[1];
                loaded++;
                // With divisor 10, the third attempt reports (int)(3/10f*100) = 30.
                progress[0] = (int) ((float) loaded / progressDivisor * 100.0f);
                publishProgress(progress);
            }
            return radarFrames;
        } catch (ParseException e) {
            System.out.println("XML Pasing Excpetion = " + e);
            return radarFrames;
        } catch (Exception e) {
            e.printStackTrace();
            return radarFrames;
        }
    }

    public void deliverFrames(ArrayList<Drawable> frames) {
        this.requester.onFramesLoaded(frames);
    }

    public void reportProgress(Integer... progress) {
        this.requester.onProgress(progress[0]);
    }

    @Override
    public ArrayList<Drawable> doInBackground(Weather.SiteData... sites) {
        return loadRadarFrames(sites);
    }

    @Override
    public void onPostExecute(ArrayList<Drawable> frames) {
        deliverFrames(frames);
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
        reportProgress(progress);
    }
}
