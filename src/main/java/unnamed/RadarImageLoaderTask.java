/*
 * Downloads a sequence of weather radar frames in the background and composites each one into a
 * labelled Drawable for a FrameLoadListener. doInBackground lists the radar's GIF files with Jsoup
 * and picks the latest entries, falling back to a second call sign or to contingency images. It
 * then loads each frame with Picasso and draws road and town overlays, optional range circles and
 * a timestamp strip. Progress goes through publishProgress to onProgressUpdate, and the frame list
 * goes through onPostExecute, both forwarded to the listener. The listener must also be an
 * Activity, since it is cast to Context and Activity for preferences and resources.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ParseException;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.squareup.picasso.Picasso;
import com.zaltatro.weatheroffice.R;
import com.zaltatro.weatheroffice.model.Weather;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Loads images of a Canadian weather radar
 *
 */
public class RadarImageLoaderTask extends AsyncTask<Weather.SiteData, Integer, ArrayList<Drawable>> {

	public final FrameLoadListener listener;

	public RadarImageLoaderTask(FrameLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public ArrayList<Drawable> doInBackground(Weather.SiteData... args) {
		// Only the first SiteData is used, and with no argument the task returns null instead of a
		// list.
		if (args != null && args.length >= 1) {

			Weather.SiteData baseSite = args[0];
			
    		ArrayList<Drawable> radarImages = new ArrayList<Drawable>();
    		
    		try {
    			URL imgUrl;
    			String radarCall = baseSite.radarCallSign;
    			ArrayList<URL> urls = new ArrayList<URL>();
    			
    			// If fixed length string, get only last 3 chars (remove first character)
    			boolean removeFirst = radarCall.length() == 4;
    			if (removeFirst) radarCall = radarCall.substring(1);

                // Check shared preferences
                SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences((Context) listener);
                // A preference value of 1 selects the long loop and any other number the short
                // one; a non-numeric value throws, which the outer catch turns into an empty
                // result.
                boolean longLoop = Integer.parseInt(SP.getString("radar_loop_duration", "0")) == 1;
                int extra = longLoop ? 1 : 0;
                int timesteps = removeFirst ? (longLoop ? 10 : 7) : (longLoop ? 16 : 11);
                int refSize = removeFirst ? (longLoop ? 20 : 7) : (longLoop ? 32 : 11);

                // Set up date format for parsing radar timestamps
                SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd'T'HHmm'Z'", Locale.US);
                // Radar file names carry UTC times, so the parser is pinned to UTC.
                in.setTimeZone(TimeZone.getTimeZone("UTC"));

                String prefix = "Rain";
                boolean contingency = false;
                int progress;

                // Failures while listing images are logged and the overlays are still prepared
                try {
                    // If the temperature is below 0 and it isn't raining, use snow radar instead
                    if (baseSite.currentConditions.temperature < 0 && !baseSite.currentConditions.condition.toLowerCase(Locale.getDefault()).contains(((Context)listener).getResources().getString(R.string.rain))) {
                        // The condition text is lowercased and compared with the localized rain
                        // string.
                        prefix = "Snow";
                    }

                    // Fetches the listing of GIF files matching the call sign and the Rain or Snow
                    // prefix, with a 30-second timeout; the anchors of the first ul are the
                    // entries.
                    Document doc = Jsoup.connect("https://dd.weather.gc.ca/radar/DPQPE/GIF/" + radarCall + "/?C=N&F=0&O=A&P=*DPQPE_" + radarCall + "_" + prefix + "*.gif").timeout(30000).get();

                    Elements links = doc.body().getElementsByTag("ul").get(0).getElementsByTag("a");

                    // With too few entries and a non-empty second call sign, the listing is
                    // repeated for that sign; radarCall stays switched, so the overlays below
                    // match the second radar.
                    if (links.size() < refSize && baseSite.radarCallSign2 != null && !baseSite.radarCallSign2.equals("")) {
                        radarCall = baseSite.radarCallSign2;
                        if (radarCall.length() == 4) radarCall = radarCall.substring(1);

                        doc = Jsoup.connect("https://dd.weather.gc.ca/radar/DPQPE/GIF/" + radarCall + "/?C=N&F=0&O=A&P=*DPQPE_" + radarCall + "_" + prefix + "*.gif").timeout(30000).get();
                        links = doc.body().getElementsByTag("ul").get(0).getElementsByTag("a");
                    }

                    Elements from = new Elements();
                    Elements contingencyFrom = new Elements();

                    // Walks from the last entry backward, with index 0 never visited, and inserts
                    // at the front so both lists keep listing order.
                    for (int i = links.size() - 1; i > 0; i--) {
                        Element link = links.get(i);

                        if (link.attr("abs:href").contains("Contingency")) {
                            String str = link.attr("href");

                            // Contingency names shorter than 12 characters are skipped; otherwise
                            // the two characters at positions 10 and 11 decide whether the image
                            // is kept.
                            if (str.length() >= 12) {
                                String error = str.substring(10, 12);

                                switch (error) {
                                    case "10":
                                    case "20":
                                    case "40":
                                    case "50":
                                        continue; // Skip contingency images with these codes
                                    default:
                                        contingencyFrom.add(0, link);
                                        break;
                                }
                            } else continue;
                        } else {
                            from.add(0, link);
                        }

                        // Stops once the main list is full, or once contingency images are enough
                        // while the main ones are not.
                        if (from.size() >= refSize || (contingencyFrom.size() >= refSize && from.size() < refSize)) {
                            break;
                        }
                    }

                    // Main frames are used when there are enough; with neither list full, progress
                    // 0 is published and an empty list is returned; otherwise contingency frames
                    // are used and flagged, which later turns off the range circles.
                    if (from.size() >= refSize || contingencyFrom.size() < refSize) {
                        // In the rare instance there are enough main and contingency images, show first
                        if (from.size() < refSize) {
                            publishProgress(0);
                            return radarImages;
                        }
                    } else {
                        from = contingencyFrom;
                        contingency = true;
                    }

                    // First progress step: with 7 timesteps, (1/8)*100 truncates to 12.
                    progress = (int)(1f / (timesteps + 1) * 100);
                    publishProgress(progress);

                    // Takes the last refSize - extra entries, stepping by extra + 1; for example,
                    // a long loop with a four-character sign has refSize 20 and extra 1, so it
                    // starts 19 entries from the end and takes every second one, giving 10 frames.
                    for (int i = from.size() - (refSize - extra); i < from.size(); i += extra + 1) {
                        Element link = from.get(i);
                        imgUrl = new URL(link.attr("abs:href"));

                        urls.add(imgUrl);
                    }
                } catch (Exception e) {
                    // A listing failure leaves urls partly or wholly empty, but the overlays are
                    // still built and the task returns whatever frames it made.
                    e.printStackTrace();
                }

    			// Get preferences
    			boolean majorTowns = SP.getBoolean("radar_additional_towns", false);
    			boolean circles = SP.getBoolean("radar_circles", false);

    			// Get overlays
    			int radarRoadsOverlayId = ((Activity) listener).getResources().getIdentifier(radarCall.toLowerCase(Locale.getDefault()) + "_roads", "drawable", "com.zaltatro.weatheroffice");
    			int radarTownOverlayId = majorTowns ? ((Activity) listener).getResources().getIdentifier(radarCall.toLowerCase(Locale.getDefault()) + "_additional_towns", "drawable", "com.zaltatro.weatheroffice") : ((Activity) listener).getResources().getIdentifier(radarCall.toLowerCase(Locale.getDefault()) + "_towns", "drawable", "com.zaltatro.weatheroffice");
    			Bitmap radarRoadsOverlay = BitmapFactory.decodeResource(((Activity) listener).getResources(), radarRoadsOverlayId);
    			Bitmap radarTownOverlay = BitmapFactory.decodeResource(((Activity) listener).getResources(), radarTownOverlayId);

				// Set up radar timestamp to local time
				SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy, hh:mm a", Locale.getDefault());
				TimeZone tz = TimeZone.getDefault();
				// timeZoneOffset is in hours; if the default zone is in daylight time on the
				// sunrise date, one hour is taken off, so -4 becomes a raw offset of -5 hours.
				double timeZoneOffset = baseSite.timeZoneOffset * 3600000.0;
				tz.setRawOffset((int) (tz.inDaylightTime(baseSite.sunrise) ? timeZoneOffset - 3600000 : timeZoneOffset));
				dateFormat.setTimeZone(tz);

                // Create combined image from radar image, roads and towns overlays
    			for (int i = 0; i < urls.size(); i++) {
    				// Picasso's get() downloads synchronously, which fits here because
    				// doInBackground runs off the main thread.
    				Bitmap imgBitmap = Picasso.get().load(urls.get(i).toString()).get();

                    // If the image was retrieved, apply overlays
                    if (imgBitmap != null) {
                        // New mutable bitmap that the layers are drawn on
                        Bitmap combined = Bitmap.createBitmap(imgBitmap.getWidth(), imgBitmap.getHeight(), Bitmap.Config.ARGB_8888);

                        Canvas canvas = new Canvas(combined);
                        canvas.drawBitmap(imgBitmap, new Matrix(), null);
                        // Overlays and all later drawing are limited to the area inside a
                        // one-pixel border ending at 479.
                        canvas.clipRect(1, 1, 479, 479);
                        canvas.drawBitmap(radarRoadsOverlay, 0, 0, null);
                        canvas.drawBitmap(radarTownOverlay, 0, 0, null);
                        Paint pic = new Paint();

                        pic.setAntiAlias(true);

                        // Draw distance circles on image
                        if (circles && !contingency) {
							pic.setFilterBitmap(true);
							pic.setColor(Color.WHITE);
							pic.setStrokeWidth(1.0f);
							pic.setStyle(Style.STROKE);

							// Six white rings every 40 pixels around (240, 240), then a red ring
							// at 250.
							canvas.drawCircle(240, 240, 40, pic);
							canvas.drawCircle(240, 240, 80, pic);
							canvas.drawCircle(240, 240, 120, pic);
							canvas.drawCircle(240, 240, 160, pic);
							canvas.drawCircle(240, 240, 200, pic);
							canvas.drawCircle(240, 240, 240, pic);

							pic.setColor(Color.RED);
							canvas.drawCircle(240, 240, 250, pic);
						}

                        // Draw label on image
                        pic.setColor(Color.BLACK);
                        pic.setStyle(Style.FILL);
                        pic.setAlpha(128);
                        // A half-transparent black strip along the bottom holds the label text.
                        canvas.drawRect(1, 464, 479, 479, pic);
                        pic.setAlpha(255);
                        pic.setColor(Color.WHITE);
                        String id = urls.get(i).getPath();
                        id = id.substring(id.lastIndexOf('/') + 1);
                        // The first 14 characters of the file name fit the 14-character UTC
                        // pattern; the label then adds the frame position, such as 3/7.
                        String date = dateFormat.format(in.parse(id.substring(0, 14))) + ", " + (i+1) + "/" + urls.size();
                        Rect textBounds = new Rect();
						pic.getTextBounds(date, 0, date.length(), textBounds);
                        // The text is centred horizontally on x = 240 using its measured width.
                        canvas.drawText(date, 240 - (textBounds.width() / 2), 475, pic);

                        // Add pages to list
                        radarImages.add(new BitmapDrawable(((Activity) listener).getResources(), combined));
    	            }

    	            // Update progress
    	            progress = (int)(((float)(i + 2) / (urls.size() + 1)) * 100);
    	            // Progress is (i + 2) / (n + 1) of 100, so with 7 frames the first gives 25
    	            // and the last 100, following the earlier 1 / (timesteps + 1) step.
    	            publishProgress(progress);
    			}
    		} catch (ParseException e) {
    			System.out.println("XML Pasing Excpetion = " + e);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		
    		// Returns the frames built so far, which is an empty list when listing or loading
    		// failed.
    		return radarImages;
		}

		return null;
	}

	public void notifyResult(ArrayList<Drawable> result) {
		// With a null listener, results are dropped.
		if (listener != null) {
			listener.onFramesLoaded(result);
		}
	}

	public void notifyProgress(Integer... values) {
		if (listener != null) {
			// Only the first progress value is forwarded.
			listener.onProgress(values[0]);
		}
	}

    @Override
    public void onPostExecute(ArrayList<Drawable> result) {
        // onPostExecute and onProgressUpdate run on the main thread, so the listener is called
        // there.
        notifyResult(result);
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        notifyProgress(values);
    }

}
