/*
 * Downloads the newest compressed nowcast matrix named in a remote directory listing, keeps its
 * decompressed text in private app storage, and rebuilds the nowcast lists of the requested sites
 * from it on a background thread. fetchNowcasts runs the whole pipeline: it scrapes the listing
 * for the newest link, downloads and decompresses only when that file name differs from the one
 * remembered in SharedPreferences, then parses dot-terminated station sections into each matching
 * site's nowcast group. The preference keys nowcastCacheFile and nowcastFileDate carry state
 * between runs. onPostExecute hands the updated sites, or null, to the listener.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zaltatro.weatheroffice.MainActivity;
import com.zaltatro.weatheroffice.model.Weather;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.compress.compressors.z.ZCompressorInputStream;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NowcastFetchTask extends AsyncTask {
	/**
	 * The listener must also be a MainActivity, because fetchNowcasts casts it to Context and
	 * MainActivity for preferences and private files.
	 */
	public NowcastListener activity;
	
	public NowcastFetchTask(NowcastListener activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Maps a heading in degrees to one of 16 compass points, each 22.5 degrees wide and centered
	 * on its point; headings outside 0 to 360 are treated as 0.
	 */
	public final String toCompassDirection(double aHeading) {
		if( (aHeading < 0.0) || (aHeading > 360.0) )
			aHeading = 0.0;
		String[] windDirections = {"N","NNE","NE","ENE","E","ESE","SE","SSE","S","SSW","SW","WSW","W","WNW","NW","NNW","N"};

		// Under a French default locale the west-containing points use O instead of W; the array
		// is built fresh on each call, so the change never persists between calls.
		if ( Locale.getDefault().getLanguage().equalsIgnoreCase("fr") ) {
			windDirections[9] = "SSO"; //South South West
			windDirections[10] = "SO";
			windDirections[11] = "OSO"; //West South West
			windDirections[12] = "O";
			windDirections[13] = "ONO"; //Ouest nord ouest
			windDirections[14] = "NO";
			windDirections[15] = "NNO"; //north north west
		}

		// Adding 11.25 shifts the sector edges so each point covers half a sector on either side:
		// 100 gives floor(111.25/22.5)=4, E, and 350 gives floor(361.25/22.5)=16, the duplicate N
		// at the end of the array.
		int i = (int)Math.floor((aHeading + 11.25) / 22.5);

		return windDirections[i];
	}

	/**
	 * Returns the sites whose nowcasts were rebuilt, possibly an empty array, or null when no
	 * sites are given, the listing yields no link, the download fails or is cancelled, nowcast.txt
	 * cannot be opened, or no site needs updating.
	 */
	public Weather.SiteData[] fetchNowcasts(Weather.SiteData... aSites) {
		if ( (aSites != null) && aSites.length >= 1 ) {
			URL nURL = null;
			URLConnection conn = null;
			FileOutputStream ostream = null;
			InputStream istream = null;

			ArrayList <Weather.SiteData>validSites = new ArrayList<Weather.SiteData>();
			ArrayList <String>validStations = new ArrayList<String>();

			try {
				// Fetch Directory Listing
				final String xfil = "https://dd.weather.gc.ca/nowcasting/matrices/";
				// The query string asks the listing for ascending modification-time order, so the
				// last link found below is taken as the newest file.
				Connection connection = Jsoup.connect(xfil + "?C=M&F=1&O=A");
				connection.timeout(30 * 1000);

				Document doc = connection.get();

				Element body = doc.body();
				Elements el = body.getElementsByTag("pre");
				// Takes the first pre element; a page without one throws here, the exception is
				// caught below, and nURL stays null.
				Element ele = el.get(0);
				Elements els = ele.getElementsByTag("a");
				if ( els.size() >= 1 ) {
					Element nLastElement = els.last();
					// abs:href makes jsoup resolve the link against the page URL.
					nURL = new URL(nLastElement.attr("abs:href"));
				}
			} catch (Exception e) {
				System.out.println("Exception " + e.toString());
			}
			
			if ( nURL == null )
				return null;

			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences((Context)activity);
			String theOldFileName = prefs.getString("nowcastCacheFile", null);
			String theFilePath = nURL.getPath();
			// Only the last path segment is compared with the remembered name, so a file published
			// under a new name triggers a download.
			String theNewFileName = theFilePath.substring(theFilePath.lastIndexOf('/')+1);
			String theFileName = "nowcast.txt";
			Date theFileDate = new Date();

			// A null stored name, on a first run or after a missing cache file, always counts as
			// changed.
			boolean theFileHasChanged = ! theNewFileName.equals(theOldFileName);

            if ( theFileHasChanged ) {

				try {
					HttpURLConnection httpConn = null;
					long aFileDate = 0;
					try {
						// Fetch new file
						conn = httpConn = (HttpURLConnection) nURL.openConnection();
						httpConn.connect();
						int aCode = httpConn.getResponseCode();
						if( aCode == HttpURLConnection.HTTP_OK ) {
							aFileDate = httpConn.getLastModified();
							httpConn.getContentLength();
							istream = httpConn.getInputStream();
							// The compressed bytes go to a private temporary file first and are
							// decompressed in a second pass below.
							ostream = ((MainActivity) activity).openFileOutput("nowcast.Z", Context.MODE_PRIVATE);
							byte[] buffer = new byte[4096];
							int bytesRead;
							while ((bytesRead = istream.read(buffer)) != -1) {
								// Cancellation returns null; the finally block still closes both
								// streams and disconnects.
								if (this.isCancelled()) {
									istream.close();
									return null;
								}
								ostream.write(buffer, 0, bytesRead);
							}
							// Without a Last-Modified header getLastModified returns 0, so the
							// current time is used; 0 is still stored, which makes later cached
							// runs fall back to the current time as well.
							if (aFileDate > 0)
								theFileDate = new Date(aFileDate);
							else
								theFileDate = new Date();
							
							// remember the file date
							prefs.edit().putLong("nowcastFileDate", aFileDate).commit();
						} else {
							// Any response other than 200 aborts with null.
							System.out.println("Server returned HTTP " + httpConn.getResponseCode() + " " + httpConn.getResponseMessage());
							return null;
						}
					} catch (Exception e) {
						System.out.println("Exception " + e.toString());
						return null;
					} finally {
						if (ostream != null) {
							try {
								ostream.close();
							} catch (IOException e) {
							}
						}
						if (istream != null) {
							try {
								istream.close();
							} catch (IOException e) {
							}
						}
						if (conn != null)
							httpConn.disconnect();
					}

					// Reached only after a successful download; decompresses the Unix compress
					// (.Z) data into nowcast.txt.
					istream = new BufferedInputStream(((MainActivity) activity).openFileInput("nowcast.Z"));
					ostream = ((MainActivity) activity).openFileOutput(theFileName, Context.MODE_PRIVATE);
					ZCompressorInputStream unzippedStream = new ZCompressorInputStream(istream);

					byte[] buf = new byte[2048];
					int c = 0;
					while (-1 != (c = unzippedStream.read(buf))) {
						ostream.write(buf, 0, c);
					}
					ostream.close();
					unzippedStream.close();

					((MainActivity) activity).deleteFile("nowcast.Z");
					theOldFileName = theNewFileName;
					// The name is recorded only after decompression completes, so a failed
					// decompression keeps the old name and the next run retries.
					prefs.edit().putString("nowcastCacheFile", theOldFileName).commit(); // mark this version as decompressed
				} catch (Exception e) {
					// A failure here does not return; parsing continues with whatever nowcast.txt
					// already holds.
					System.out.println("Exception decompressing nowcast " + e.toString());
				} finally {
					try {
						if (ostream != null)
							ostream.close();
						if (istream != null)
							istream.close();
					} catch (IOException e) {
					}
				}
			} else {
				// Get the date of this file
				long aDate = prefs.getLong("nowcastFileDate", 0);
				// On a cache hit the stored Last-Modified time is reused; a stored 0 leaves the
				// current time.
				if( aDate > 0)
					theFileDate = new Date(aDate);
			}

			for( Weather.SiteData nSiteData : aSites ) {
				Date sndate = nSiteData.nowcastGroup.fileDateTime;
				// A site is refreshed only when its group was never loaded or came from an older
				// file; validStations and validSites grow together, so an index found in one
				// addresses the same site in the other.
				if( (sndate == null) || sndate.before(theFileDate) ) {
					validStations.add(nSiteData.nowcastStation);
					validSites.add(nSiteData);
				}
			}
			
			if ( validSites.size() == 0 )
				return null;
			
			FileInputStream inputStream = null;
			InputStreamReader reader = null;
			BufferedReader bufReader = null;

			ArrayList <Weather.SiteData >markedSites = new ArrayList <Weather.SiteData>();

			try {
				inputStream = ((MainActivity)activity).openFileInput(theFileName);
				// openFileInput throws FileNotFoundException when nowcast.txt is absent; that case
				// is handled by removing nowcastCacheFile so the next run downloads again.
				if( inputStream == null )
					return null;

				reader = new InputStreamReader(inputStream);
				bufReader = new BufferedReader(reader);

				String nString;

				// Group 1 is the shortest text after STN: and its whitespace that is followed by
				// more whitespace, so the first token of the header becomes the station ID.
				Pattern pattern = Pattern.compile("^STN:\\s+(C?.*?)\\s+.*$");

				while ((nString = bufReader.readLine()) != null) {
					if( !nString.startsWith("STN:") )
						continue;
					Matcher matcher = pattern.matcher(nString);
					boolean matchFound = matcher.matches();
					if( !matchFound )
						continue;
					String theStation = matcher.group(1);

					// If a station ID appears for several requested sites, only the first is
					// updated, since indexOf returns the first match.
					int theSiteIndex = validStations.indexOf(theStation);
					if( theSiteIndex == -1 ) {
						// Unwatched Site, read up to the dot
						while( (nString = bufReader.readLine()) != null ) {
							if( nString.equals(".") )
								break;
						}
						continue;
					}

					Weather.SiteData nSite = validSites.get(theSiteIndex);

					ArrayList <String> nowcastBuffer = new ArrayList<String>();

					// Add this line
					nowcastBuffer.add(nString);

					// read to end of section
					while( (nString = bufReader.readLine()) != null )
					{
						if( nString.equals(".") )
							break;

						nowcastBuffer.add(nString);
					}

					// check to make sure we have all the lines
					if ( nowcastBuffer.size() < 28 ) {
						// At least 28 lines, header included, are needed because rows up to index
						// 27 are read; shorter sections are skipped without touching the site.
						System.out.println("ERROR: Malformed Nowcast");
						continue;
					}

					// Locking the site keeps other code synchronizing on the same SiteData from
					// seeing the group while it is being rebuilt.
					synchronized (nSite) {
						Weather.NowcastGroup nowcastGroup = nSite.nowcastGroup;

						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HHmm", Locale.US);
						// Row times are read in yyyyMMdd HHmm form as GMT.
						sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

						// Takes 14 rows at fixed positions in the section; the positions left out
						// are never read as rows.
						ArrayList<String> nList = new ArrayList<String>(Arrays.asList(new String[]{
								nowcastBuffer.get(9),
								nowcastBuffer.get(11),
								nowcastBuffer.get(13),
								nowcastBuffer.get(14),
								nowcastBuffer.get(15),
								nowcastBuffer.get(17),
								nowcastBuffer.get(18),
								nowcastBuffer.get(19),
								nowcastBuffer.get(21),
								nowcastBuffer.get(22),
								nowcastBuffer.get(23),
								nowcastBuffer.get(25),
								nowcastBuffer.get(26),
								nowcastBuffer.get(27)
						}));

						// keep the nowcasts that lie after the last row of this file
						String lastRowDate = nList.get(nList.size() - 1).split(Pattern.quote("|"))[0].trim();
						if( lastRowDate == null )
							lastRowDate = "20350101 1200";
						Date lastRowDateTime;
						try {
							// The first column of the last picked row bounds the new data; if it
							// does not parse, the fixed fallback time in the literal is used
							// instead.
							lastRowDateTime = sdf.parse(lastRowDate);
						} catch (java.text.ParseException e) {
							lastRowDateTime = sdf.parse("20350101 1200");
						}
						ArrayList<Weather.Nowcast> laterNowcasts = new ArrayList<Weather.Nowcast>();
						// Existing nowcasts later than the new file's last row are set aside
						// before the list is cleared and re-added once the new rows are built, so
						// predictions beyond the new file's range survive.
						for( Weather.Nowcast nowcast : nowcastGroup.nowcasts ) {
							if( nowcast.dateTime.after(lastRowDateTime) )
								laterNowcasts.add(nowcast);
						}
						nowcastGroup.nowcasts.clear();
						Log.d("WeatherOffice", "Moving stuff!.");

						for( String str1 : nList ) {
							// Rows are split on literal pipe characters and trimmed; column 0 is
							// the time and columns 9 to 17 feed the fields below, so a row with
							// fewer than 18 columns throws IndexOutOfBoundsException, which ends
							// parsing through the outer catch.
							String[] pts = str1.split(Pattern.quote("|"));
							ArrayList<String> rowsList = new ArrayList<String>();
							for (int i = 0; pts.length > i; i++) {
								rowsList.add(pts[i].trim());
							}

							Weather.Nowcast newNowcast = nowcastGroup.newNowcast();
							try {
								newNowcast.dateTime = sdf.parse(rowsList.get(0) != null ? rowsList.get(0) : "20000101 1200");
							} catch (java.text.ParseException e) {
								newNowcast.dateTime = new Date();
							}

							try {
								// An unparsable direction yields an empty string rather than a
								// compass point.
								newNowcast.windDirection = toCompassDirection(Double.parseDouble(rowsList.get(14))); //win_dir
							} catch (NumberFormatException e) {
								newNowcast.windDirection = "";
							}

							try {
								newNowcast.windSpeed = Double.parseDouble(rowsList.get(15)); // win_spd
							} catch (NumberFormatException e) {
								newNowcast.windSpeed = 0;
							}

							try {
								newNowcast.windGust = Double.parseDouble(rowsList.get(16)); // win_gst
							} catch (NumberFormatException e) {
								newNowcast.windGust = 0;
							}

							try {
								newNowcast.visibility = Double.parseDouble(rowsList.get(17)) * 1.852; // nautical miles to km
							} catch (NumberFormatException e) {
								newNowcast.visibility = 0;
							}

							try {
								newNowcast.temperature = Double.parseDouble(rowsList.get(12)); // temp
							} catch (NumberFormatException e) {
								// Unlike the other numeric fields, an unparsable temperature falls
								// back to -273.15 rather than 0.
								newNowcast.temperature = -273.15;
							}

							try {
								newNowcast.pop = Integer.parseInt(rowsList.get(9)); // precip_probability
							} catch (NumberFormatException e) {
								newNowcast.pop = 0;
							}

							try {
								newNowcast.precip = Double.parseDouble(rowsList.get(10)); // precip_rate
							} catch (NumberFormatException e) {
								newNowcast.precip = 0;
							}

							try {
								// Units are cm/h only when the type column equals SN, ignoring
								// case; any other value gives mm/h.
								newNowcast.precipUnits = rowsList.get(11).compareToIgnoreCase("SN") == 0 ? "cm/h" : "mm/h"; //  precip_types
							} catch (ParseException e) {
								newNowcast.precipUnits = "cm/h";
							}

							newNowcast.iconCode = -1;
						}

						nowcastGroup.nowcasts.addAll(laterNowcasts);

						// save the file time
						nowcastGroup.fileDateTime = theFileDate;

						// save the date/time we processed this record
						nowcastGroup.dateTime = new Date();

						// Only sites whose section passed the length check and was rebuilt are
						// returned.
						markedSites.add(nSite);
					}
				}
			} catch (FileNotFoundException e) {
				// Clear the cached file name
				prefs.edit()
                        .remove("nowcastCacheFile")
                        .commit();
			} catch (Exception e) {
				// Other failures stop parsing, but the sites already marked are still returned.
				e.printStackTrace();
			} finally {
				try {
					if ( inputStream != null )
						inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			return markedSites.toArray(new Weather.SiteData[markedSites.size()]);
		}
		return null;
	}

	/**
	 * Called from onPostExecute on the UI thread; the listener must accept a null result.
	 */
	public void deliverResults(Weather.SiteData[] aSDs) {
		activity.onNowcastsFetched(aSDs);
	}
	
	@Override
	public Object doInBackground(Object... arg0) {
		// The cast needs execute to receive a SiteData[] array itself; separate SiteData arguments
		// arrive as a plain Object[] and the cast throws.
		return fetchNowcasts((Weather.SiteData[])arg0);
	}

	@Override
	public void onPostExecute(Object result) {
		deliverResults((Weather.SiteData[])result);
	}
}
