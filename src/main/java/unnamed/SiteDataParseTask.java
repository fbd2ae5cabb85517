/*
 * Downloads one site's weather XML feed and copies its observation, warnings, hourly and daily
 * forecasts, yesterday's summary and sunrise and sunset times into the Weather.SiteData object it
 * was given, which it also returns. doInBackground runs the whole download and parse off the main
 * thread, and onPostExecute hands the result to the NowcastListener. The listener also supplies
 * the imperial-units flag and, cast to an Android Context, the localized strings used to rewrite
 * forecast text into Fahrenheit, mph and inches. Current conditions are reset first and then
 * filled in stages: the feed's own observation, then the first hourly forecast, then the first
 * daily forecast, so later stages only fill fields still holding their "no value" markers. All
 * updates happen while holding the SiteData object's monitor, so other code that locks the same
 * object never sees a half-updated state.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;
import com.zaltatro.weatheroffice.R;
import com.zaltatro.weatheroffice.model.Weather;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Runs as an AsyncTask: the SiteData passed to execute() is parsed on a worker thread, and the
 * same object, updated in place, is delivered on the main thread.
 */
public class SiteDataParseTask extends AsyncTask<Weather.SiteData, Integer, Weather.SiteData> {
  
  /**
   * Receives the result and supplies the units preference; wherever localized strings are needed
   * it is cast to Context, so it must also be a Context.
   */
  public final NowcastListener listener;
  
  public SiteDataParseTask(NowcastListener listener1) {
    listener = listener1;
  }

  /**
   * Returns null only when no SiteData is passed; in every other case the first argument is
   * returned, fully updated, partly updated after a network or XML error, or unchanged if the feed
   * has no siteData element.
   */
  public Weather.SiteData parseSiteData (Weather.SiteData... params){

    Weather.SiteData currentSiteData = null;
    if(params == null || params.length < 1)
      return null;

    currentSiteData = params[0];

    // Read once up front; every Celsius, km/h and cm/mm text rewrite in the daily forecasts
    // depends on this flag.
    boolean showMph = listener.useImperialUnits();

    HttpURLConnection urlConnection = null;
    try {
      // The device language picks the feed file: "f" for French, "e" for any other language.
      Boolean isFr = Locale.getDefault().getLanguage().equalsIgnoreCase("fr");
      String language;
      if(isFr)
        language = "f";
      else
        language = "e";

      // The feed path is built from the site's province and site ID plus the language letter, so
      // both fields must be set before the task runs.
      String urlString = "https://dd.weather.gc.ca/citypage_weather/xml/" + currentSiteData.province + "/" + currentSiteData.siteID + "_" + language + ".xml";

      URL url = new URL(urlString);

      //opens connection

      urlConnection = (HttpURLConnection) url.openConnection();
      // The header has to be added before getInputStream below opens the connection, because
      // request properties cannot be changed once connected.
      urlConnection.addRequestProperty("User-Agent", "Mozilla/5.0 (Linux; {Android Version}; {Build Tag etc.}) AppleWebKit/{WebKit Rev} (KHTML, like Gecko) Chrome/18.0.1025.133 Mobile Safari/535.19");

      DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
      DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
      // The DOM parser reads the entire response into memory before any field is touched, so a
      // broken download fails here before the SiteData is changed.
      Document doc = dBuilder.parse(new InputSource(urlConnection.getInputStream()));
      // Merges adjacent text nodes so that each element's text is held in a single node.
      doc.getDocumentElement().normalize();

      // The lock covers everything from the first reset down to the return, so readers that also
      // synchronize on this SiteData see either the old values or the complete new ones.
      synchronized (currentSiteData){

        Element rootElem = (Element) doc.getElementsByTagName("siteData").item(0);

        // A document without a siteData element leaves every field as it was, including the
        // previous warnings and forecasts.
        if(rootElem == null){
          return currentSiteData;
        }

        // Feed timestamps use 14 digits down to the second and are read as UTC, so the Date values
        // hold absolute instants whatever the device time zone is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Skips the UTC-zoned dateTime entries and takes the UTCOffset of the first entry in a
        // local zone, for example -5 for a site five hours behind UTC; if every entry is UTC the
        // previous offset is kept.
        NodeList dateElemList = rootElem.getElementsByTagName("dateTime");
        for(int i=0; i<dateElemList.getLength(); i++){
          Element dtElem = (Element)dateElemList.item(i);
          //name="observation" zone="UTC"
          //name="forecastIssue" zone="UTC"

          //checks for  UTC time zone
          if(dtElem.getAttribute("zone").contentEquals("UTC"))
            continue;


          //gets local time zone offset
          currentSiteData.timeZoneOffset = Double.parseDouble(dtElem.getAttribute("UTCOffset"));
          break;
        }

        //watches warnings
        currentSiteData.warnings.clear();
        Element warningsGroup = (Element)rootElem.getElementsByTagName("warnings").item(0);
        if(warningsGroup != null){
          // All events share the group's single url attribute as their link.
          String warningsUrl = warningsGroup.getAttribute("url");
          NodeList events = warningsGroup.getElementsByTagName("event");
          for(int i=0; i < events.getLength(); i++){
            Element event = (Element)events.item(i);
            Weather.Warning newWarning = currentSiteData.newWarning();

            newWarning.link = warningsUrl;
            newWarning.type = event.getAttribute("type");
            newWarning.priority = event.getAttribute("priority");
            newWarning.desc = event.getAttribute("description");
            NodeList warnDates = event.getElementsByTagName("dateTime");
            // Only an observation entry in UTC supplies the warning time; the break sits inside
            // the try, so an entry that fails to parse lets the loop try the next one.
            for(int j=0; j < warnDates.getLength(); j++){
              Element dt = (Element)warnDates.item(j);
              if(dt.getAttribute("name").equals("observation") && dt.getAttribute("zone").equals("UTC")){
                Element timeStamp = (Element)dt.getElementsByTagName("timeStamp").item(0);
                if(timeStamp != null){
                  try {
                    newWarning.dateTime = sdf.parse(timeStamp.getTextContent());
                    break;
                  } catch (DOMException e) {
                    e.printStackTrace();
                  } catch (ParseException e) {
                    e.printStackTrace();
                  }
                }
              }
            }
          }
        }

        // Resets every current-condition field before parsing. -273.15 marks a missing temperature
        // and -1 a missing icon, and the hourly and daily fallbacks below test for exactly these
        // markers.
        currentSiteData.currentConditions.dateTime = null;
        currentSiteData.currentConditions.condition = null;
        currentSiteData.currentConditions.dewpoint = 0;
        currentSiteData.currentConditions.iconCode  = -1;
        currentSiteData.currentConditions.pressure = 0;
        currentSiteData.currentConditions.pressureTendency = "";
        currentSiteData.currentConditions.relativeHumidity = 0;
        currentSiteData.currentConditions.temperature = -273.15;
        currentSiteData.currentConditions.visibility = 0;
        currentSiteData.currentConditions.windDirection = "";
        currentSiteData.currentConditions.windSpeed = 0;
        currentSiteData.currentConditions.winds.clear();
        Element currentConditions = (Element) rootElem.getElementsByTagName("currentConditions").item(0);
        // A do/while(false) block, so the break when the element is missing skips all
        // current-condition parsing and leaves the reset values.
        do
        {
          if(currentConditions == null)
          {
            break;
          }
          NodeList dateTimeCC = (currentConditions).getElementsByTagName("dateTime");
          // Takes the first observation timestamp in UTC that parses; entries with no timeStamp
          // child or with bad text are skipped with continue.
          for(int i=0; i < dateTimeCC.getLength(); i++){
            Element dateTime = (Element)dateTimeCC.item(i);

            if(!dateTime.getAttribute("name").equals("observation") || !dateTime.getAttribute("zone").equals("UTC"))
              continue;

            Element timeStamp = (Element)dateTime.getElementsByTagName("timeStamp").item(0);

            if(timeStamp == null)
              continue;

            try {
              currentSiteData.currentConditions.dateTime = sdf.parse(timeStamp.getTextContent());
            } catch (DOMException e) {
              e.printStackTrace();
              continue;
            } catch (ParseException e) {
              e.printStackTrace();
              continue;
            }

            break;
          }

          Element iconCodeElem = (Element)currentConditions.getElementsByTagName("iconCode").item(0);
          if(iconCodeElem != null){
            String textCode = iconCodeElem.getTextContent();
            try{
              currentSiteData.currentConditions.iconCode = Integer.parseInt(textCode);
            }
            catch(NumberFormatException e){
              currentSiteData.currentConditions.iconCode = -1;
            }
          }
          else
            currentSiteData.currentConditions.iconCode = -1;

          // A missing temperature element is not handled here, so the -273.15 marker from the
          // reset stays in place.
          Element tempElem = (Element)currentConditions.getElementsByTagName("temperature").item(0);
          if(tempElem != null){
            try{
              currentSiteData.currentConditions.temperature = Double.parseDouble(tempElem.getTextContent());
            }
            catch(NumberFormatException e){
              currentSiteData.currentConditions.temperature = -273.15;
            }

          }

          // Unlike temperature's reset value of 0, a missing or unparsable dewpoint becomes
          // -273.15, the same marker used for temperature.
          Element dewpointElem = (Element)currentConditions.getElementsByTagName("dewpoint").item(0);
          if(dewpointElem != null){
            try{
              currentSiteData.currentConditions.dewpoint = Double.parseDouble(dewpointElem.getTextContent());
            }
            catch(NumberFormatException e){
              currentSiteData.currentConditions.dewpoint = -273.15;
            }
          }
          else
            currentSiteData.currentConditions.dewpoint = -273.15;

          Element conditionElem = (Element)currentConditions.getElementsByTagName("condition").item(0);
          // An element that is present but empty gives "", just as an absent one does, so
          // condition stays null only when currentConditions itself is missing.
          if(conditionElem != null)
            currentSiteData.currentConditions.condition = conditionElem.getTextContent();
          else{
            currentSiteData.currentConditions.condition = "";
          }

          Element windGroupElem = (Element)currentConditions.getElementsByTagName("wind").item(0);
          Element windSpeedElem;
          Element windDirectionElem;
          // With no wind group the speed is set to -1, which makes the hourly fallback below fill
          // it. With a wind group but no speed element the speed keeps the reset value 0, and no
          // fallback happens.
          if(windGroupElem != null){
            windSpeedElem = (Element)windGroupElem.getElementsByTagName("speed").item(0);
            windDirectionElem = (Element)windGroupElem.getElementsByTagName("direction").item(0);
          }
          else{
            windDirectionElem = null;
            windSpeedElem = null;

            currentSiteData.currentConditions.windSpeed = -1;
            currentSiteData.currentConditions.windDirection = "";
          }
          if(windDirectionElem != null)
            currentSiteData.currentConditions.windDirection = windDirectionElem.getTextContent();
          if(windSpeedElem != null){
            try {
              currentSiteData.currentConditions.windSpeed = Double.parseDouble(windSpeedElem.getTextContent());
            }
            catch(NumberFormatException e){
              currentSiteData.currentConditions.windSpeed = -1;
            }
          }
          Element relHumElem = null;
          // The null check sits inside the try, so both a missing element and unparsable text end
          // up as -1.
          try {
            relHumElem = (Element) currentConditions.getElementsByTagName("relativeHumidity").item(0);
            if(relHumElem != null){
              currentSiteData.currentConditions.relativeHumidity = Double.parseDouble(relHumElem.getTextContent());
            }
            else {
              currentSiteData.currentConditions.relativeHumidity = -1;
            }
          }
          catch(NumberFormatException e) {
            currentSiteData.currentConditions.relativeHumidity = -1;
          }

          Element pressureElem = (Element)currentConditions.getElementsByTagName("pressure").item(0);
          if(pressureElem != null){
            // getAttribute returns an empty string when the tendency attribute is absent, so
            // pressureTendency is never null here.
            currentSiteData.currentConditions.pressureTendency = pressureElem.getAttribute("tendency");
            try{
              currentSiteData.currentConditions.pressure = Double.parseDouble(pressureElem.getTextContent());
            }
            catch(NumberFormatException e){
              currentSiteData.currentConditions.pressure = -1;
            }
          }
          else {
            currentSiteData.currentConditions.pressure = -1;
          }

          Element visibilityElem = (Element)currentConditions.getElementsByTagName("visibility").item(0);
          if(visibilityElem != null){
            try{
              currentSiteData.currentConditions.visibility = Double.parseDouble(visibilityElem.getTextContent());
            }
            catch(NumberFormatException e){
              currentSiteData.currentConditions.visibility = -1;
            }
          }
          else
            currentSiteData.currentConditions.visibility = -1;

          // Leaves the one-pass block after all fields have been read.
          break;
        } while (false);

        // Hourly forecast times come from a dateTimeUTC attribute with 12 digits and no seconds,
        // so they need this second format.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
        sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));

        Element hourlyForecastGroup = (Element)rootElem.getElementsByTagName("hourlyForecastGroup").item(0);
        if(hourlyForecastGroup != null){

          // The first hourly forecast fills any current-condition field the observation left at
          // its marker value.
          Element firstNode = (Element)hourlyForecastGroup.getElementsByTagName("hourlyForecast").item(0);

          if(currentSiteData.currentConditions.dateTime == null && firstNode != null)
          {
            Date dateTime;
            try
            {
              dateTime = sdf2.parse(firstNode.getAttribute("dateTimeUTC"));
              // The observation time is taken as one hour before the first forecast hour, and if
              // that attribute will not parse, as one hour before now.
              dateTime = new Date(dateTime.getTime() - 3600000);
            }
            catch(ParseException e)
            {
              dateTime = new Date();
              dateTime = new Date(dateTime.getTime() - 3600000);
            }

            currentSiteData.currentConditions.dateTime = dateTime;
          }

          if(currentSiteData.currentConditions.iconCode == -1 && firstNode != null)
          {
            Element iconCodeElem = (Element) firstNode.getElementsByTagName("iconCode").item(0);
            if (iconCodeElem != null)
            {
              String textCode = iconCodeElem.getTextContent();
              try
              {
                currentSiteData.currentConditions.iconCode = Integer.parseInt(textCode);
              } catch (NumberFormatException e)
              {
                currentSiteData.currentConditions.iconCode = -1;
              }
            }
          }

          // The <= -273 test catches the -273.15 marker while still accepting any real reading.
          if(currentSiteData.currentConditions.temperature <= -273 && firstNode != null)
          {
            Element tempElem = (Element) firstNode.getElementsByTagName("temperature").item(0);
            if (tempElem != null)
            {
              try
              {
                currentSiteData.currentConditions.temperature = Double.parseDouble(tempElem.getTextContent());
              } catch (NumberFormatException e)
              {
                currentSiteData.currentConditions.temperature = -273.15;
              }

            }
          }

          if((currentSiteData.currentConditions.condition == null || currentSiteData.currentConditions.condition.equals("")) && firstNode != null)
          {
            Element conditionElem = (Element) firstNode.getElementsByTagName("condition").item(0);
            if (conditionElem != null)
            {
              currentSiteData.currentConditions.condition = conditionElem.getTextContent();
            }
          }

          // Only reached with speed at -1, meaning no wind group or unparsable speed. Direction is
          // then overwritten too, becoming "" when the hourly forecast has no direction.
          if(currentSiteData.currentConditions.windSpeed <= -1 && firstNode != null)
          {
            Element windGroupElem = (Element) firstNode.getElementsByTagName("wind").item(0);
            Element windSpeedElem = null;
            Element windDirectionElem = null;
            if (windGroupElem != null)
            {
              windDirectionElem = (Element) windGroupElem.getElementsByTagName("direction").item(0);
              windSpeedElem = (Element) windGroupElem.getElementsByTagName("speed").item(0);
            }

            currentSiteData.currentConditions.windDirection = windDirectionElem != null ? windDirectionElem.getTextContent() : "";
            if (windSpeedElem != null)
            {
              try
              {
                currentSiteData.currentConditions.windSpeed = Double.parseDouble(windSpeedElem.getTextContent());
              } catch (NumberFormatException e)
              {
                currentSiteData.currentConditions.windSpeed = -1;
              }
            }
          }


          NodeList hourlyForecasts = hourlyForecastGroup.getElementsByTagName("hourlyForecast");
          // Needs at least two hourly entries before the nowcast list is merged; with zero or one
          // the list is left exactly as it was.
          if(hourlyForecasts != null && hourlyForecasts.getLength() > 1){

            Date startTime;
            Date curTime;
            try
            {
              // Floors the nowcast file time to the hour and adds 12 hours: a file time of 10:37
              // UTC gives 10:00, then 22:00. If the file time is null, the exception sends control
              // to the fixed constant.
              startTime = new Date(currentSiteData.nowcastGroup.fileDateTime.getTime() / 3600000L * 3600000L + 43200000L);
            }
            catch(Exception e)
            {
              startTime = new Date(946612800000L);
            }
            try
            {
              // Floors the observation time to the hour; if it is null the current time, floored
              // the same way, is used.
              curTime = new Date(currentSiteData.currentConditions.dateTime.getTime()/3600000L * 3600000L);
            }
            catch(Exception e)
            {
              curTime = new Date();
              curTime = new Date(curTime.getTime() / 3600000L * 3600000L);
            }
            // Existing nowcasts are kept only if there are some, a nowcast station is set and the
            // observation hour is no later than startTime. Kept entries after startTime are
            // removed, so hourly forecasts take over from that point.
            if(currentSiteData.nowcastGroup.nowcasts != null && currentSiteData.nowcastGroup.nowcasts.size() > 0 && currentSiteData.nowcastStation != null && currentSiteData.nowcastStation != "" && !curTime.after(startTime)) {
              for (Iterator<Weather.Nowcast> nowcastIterator = currentSiteData.nowcastGroup.nowcasts.iterator(); nowcastIterator.hasNext(); ) {
                Weather.Nowcast nowcast = nowcastIterator.next();
                if (nowcast.dateTime.after(startTime)) {
                  nowcastIterator.remove();
                }
              }
            }
            else
            {
              // Otherwise the nowcasts are thought stale and all are dropped; the list is then
              // seeded from current conditions just below.
              currentSiteData.nowcastGroup.nowcasts.clear();
            }
            // With no nowcasts left, one entry is built from the current conditions at the
            // observation hour, and startTime is set to the fixed constant so the loop below is
            // compared against that value instead of the 12-hour mark.
            if(currentSiteData.nowcastGroup.nowcasts.size() == 0){
              startTime = new Date(946612800000L);
              Weather.Nowcast nowcast = currentSiteData.nowcastGroup.newNowcast();
              nowcast.dateTime = new Date(currentSiteData.currentConditions.dateTime.getTime() / 3600000L * 3600000L);
              int iconCode = currentSiteData.currentConditions.iconCode;
              // Icon codes in the listed ranges give a 100% chance of precipitation and any other
              // known code gives 0. For -1 pop is not set here and keeps the value newNowcast gave
              // it.
              if (iconCode >= 6 && iconCode <= 19 || iconCode == 24 || iconCode >= 27 && iconCode <= 28 || iconCode >= 36 && iconCode <= 39 || iconCode >= 46 && iconCode <= 48) {
                nowcast.pop = 100;
              } else if (iconCode != -1) {
                nowcast.pop = 0;
              }
              nowcast.temperature = currentSiteData.currentConditions.temperature;
              nowcast.dewpoint = currentSiteData.currentConditions.dewpoint;
              nowcast.iconCode = currentSiteData.currentConditions.iconCode;
              nowcast.precip = 0;
              nowcast.precipUnits = "mm/h";
              nowcast.windSpeed = currentSiteData.currentConditions.windSpeed;
              nowcast.windDirection = currentSiteData.currentConditions.windDirection;
            }

            for(int i=0; i < hourlyForecasts.getLength(); i++){
              Element forecastElem = (Element)hourlyForecasts.item(i);
              Date dateTime;

              try{
                dateTime = sdf2.parse(forecastElem.getAttribute("dateTimeUTC"));
              }
              catch(ParseException e){
                continue;
              }

              // Only forecast hours strictly after startTime are appended, so they never duplicate
              // retained nowcasts. With startTime at 22:00 the 22:00 entry is skipped and 23:00 is
              // added.
              if(dateTime.compareTo(startTime) <= 0)
                continue;

              Weather.Nowcast nowcast = currentSiteData.nowcastGroup.newNowcast();

              nowcast.dateTime = dateTime;

              Element temperatureElem = (Element) forecastElem.getElementsByTagName("temperature").item(0);
              if(temperatureElem != null){
                try
                {
                  nowcast.temperature = Double.parseDouble(temperatureElem.getTextContent());
                }catch(Exception e) {}
              }

              // The value of the lop element is what goes into the nowcast's pop field.
              Element popElem = (Element)forecastElem.getElementsByTagName("lop").item(0);
              if(popElem != null){
                try{
                  nowcast.pop = Integer.parseInt(popElem.getTextContent());
                }catch(Exception e) {}
              }

              Element iconCodeElem = (Element)forecastElem.getElementsByTagName("iconCode").item(0);
              if(iconCodeElem != null){
                try
                {
                  nowcast.iconCode = Integer.parseInt(iconCodeElem.getTextContent());
                }catch(Exception e) {}
              }

              Element windElem = (Element)forecastElem.getElementsByTagName("wind").item(0);
              if(windElem != null){
                Element windSpeedElem = (Element)windElem.getElementsByTagName("speed").item(0);

                if(windSpeedElem != null){
                  try
                  {
                    nowcast.windSpeed = Double.parseDouble(windSpeedElem.getTextContent());
                  }catch(Exception e) {}
                }

                // The same variable is reused in turn for the direction and gust elements of the
                // same wind group.
                windSpeedElem = (Element)windElem.getElementsByTagName("direction").item(0);
                if(windSpeedElem != null){
                  try
                  {
                    nowcast.windDirection = windSpeedElem.getTextContent();
                  }catch(Exception e) {}
                }

                windSpeedElem = (Element)windElem.getElementsByTagName("gust").item(0);
                if(windSpeedElem != null){
                  try
                  {
                    nowcast.windGust = Double.parseDouble(windSpeedElem.getTextContent());
                  }catch(Exception e) {}
                }

              }
            }
            // Stamped only when the nowcast list was rebuilt, that is, when there were at least
            // two hourly entries.
            currentSiteData.nowcastGroup.dateTime = new Date();
          }

        }



        Element yesterdayConditions = (Element)rootElem.getElementsByTagName("yesterdayConditions").item(0);

        if(yesterdayConditions != null){

          // A fresh object is built on each load, so a value missing from this feed does not keep
          // yesterday's value from an earlier load.
          currentSiteData.yesterdayConditions = currentSiteData.new YesterdayConditions();

          NodeList tempSummaries = yesterdayConditions.getElementsByTagName("temperature");
          for(int i=0; i < tempSummaries.getLength(); i++){
            Element tempElem = (Element)tempSummaries.item(i);
            if(tempElem == null)
              continue;

            // The class attribute is compared case-insensitively, and any temperature whose class
            // is neither high nor low is ignored.
            if(tempElem.getAttribute("class").equalsIgnoreCase("high")){
              try{
                currentSiteData.yesterdayConditions.temperatureHigh = Double.parseDouble(tempElem.getTextContent());
              }
              catch(NumberFormatException e){
                currentSiteData.yesterdayConditions.temperatureHigh = -273.15;
              }
            }
            else if(tempElem.getAttribute("class").equalsIgnoreCase("low")){
              try{
                currentSiteData.yesterdayConditions.temperatureLow = Double.parseDouble(tempElem.getTextContent());
              }
              catch(NumberFormatException e){
                currentSiteData.yesterdayConditions.temperatureLow = -273.15;
              }
            }

          }

          Element precipElem = (Element)yesterdayConditions.getElementsByTagName("precip").item(0);
          if(precipElem != null){
            currentSiteData.yesterdayConditions.precipUnits = precipElem.getAttribute("units");
            try{
              currentSiteData.yesterdayConditions.precip = Double.parseDouble(precipElem.getTextContent());
            }
            catch(NumberFormatException e){
              currentSiteData.yesterdayConditions.precip = 0;
            }
          }
        } else {
          // With no yesterday section the field becomes null, so readers must check it for null.
          currentSiteData.yesterdayConditions = null;
        }

        Element forecastGroup = (Element)rootElem.getElementsByTagName("forecastGroup").item(0);
        if(forecastGroup != null){
          NodeList dateTimeElems = forecastGroup.getElementsByTagName("dateTime");

          // The issue time comes from the forecastIssue entry in UTC. If that entry lacks a
          // timeStamp or does not parse, the loop stops and the previous issue time is kept.
          for(int i=0; i < dateTimeElems.getLength(); i++){
            Element dateTimeElem = (Element)dateTimeElems.item(i);
            if(dateTimeElem == null)
              continue;

            //<dateTime name="forecastIssue" zone="UTC" UTCOffset="-5">
            //<dateTime name="forecastIssue" zone="CDT" UTCOffset="-5">

            if(dateTimeElem.getAttribute("name").contentEquals("forecastIssue") && dateTimeElem.getAttribute("zone").contentEquals("UTC")){
              try {
                currentSiteData.forecastGroup.dateTime = sdf.parse(dateTimeElem.getElementsByTagName("timeStamp").item(0).getTextContent());
              } catch (Exception e) {
                break;
              }
              break;
            }
          }

          NodeList forecasts = forecastGroup.getElementsByTagName("forecast");

          // The daily list is cleared before rebuilding, so the first entry created below is the
          // one the current-condition fallbacks near the end read as get(0).
          currentSiteData.forecastGroup.forecasts.clear();

          for(int i=0; i < forecasts.getLength(); i++){
            Weather.Forecast newForecast = currentSiteData.forecastGroup.newForecast();
            Element forecastElem = (Element)forecasts.item(i);

            //<period textForecastName="Tuesday">
            Element periodElem = (Element)forecastElem.getElementsByTagName("period").item(0);
            // The forecast's display name comes from the period's textForecastName attribute, not
            // from its text.
            if(periodElem != null) newForecast.period = periodElem.getAttribute("textForecastName");

            //<textSummary>
            Element textSummaryElem = (Element)forecastElem.getElementsByTagName("textSummary").item(0);
            if(textSummaryElem != null) newForecast.textSummary = textSummaryElem.getTextContent();

            Element abbrFcast = (Element)forecastElem.getElementsByTagName("abbreviatedForecast").item(0);
            if(abbrFcast != null) {


              //<iconCode>31</iconCode>
              Element iconCodeElem = (Element)abbrFcast.getElementsByTagName("iconCode").item(0);
              if(iconCodeElem != null){
                try
                {
                  newForecast.iconCode = Integer.parseInt(iconCodeElem.getTextContent());
                }catch(Exception e) {}
              }

          /*<abbreviatedForecast>
              <pop>50</pop>
              <textSummary>A few showers or flurries. Local risk of a thunderstorm.</textSummary>
              <iconCode format="svg">31</iconCode>*/

              //<pop>10</pop>
              Element popElem = (Element)abbrFcast.getElementsByTagName("pop").item(0);
              if(popElem != null){
                try{
                  newForecast.pop = Integer.parseInt(popElem.getTextContent());
                }catch(Exception e) {}
              }

              Element abbTextSummary = (Element)abbrFcast.getElementsByTagName("textSummary").item(0);
              if(abbTextSummary != null){
                newForecast.abbreviatedForecastTextSummary = abbTextSummary.getTextContent();
              }
            }

          /*<temperatures>
              <temperature class="high" airTemperatureAlternateUnits="F" airTemperatureUnits="C" unitType="metric" units="C" units2="F" valueC="-17.0" valueF="1.4">-17.0</temperature>
              <textSummary>Low minus seventeen. High uppers or equal to minus seventeen increasing to minus twelve afternoon. UV index 2 or low.</textSummary>
          </temperatures>*/

            Element temperatureElems = (Element)forecastElem.getElementsByTagName("temperatures").item(0);
            if(temperatureElems != null){

              NodeList temperatureList = temperatureElems.getElementsByTagName("temperature");
              for(int j=0; j < temperatureList.getLength(); j++){
                Element temperatureElem = (Element)temperatureList.item(j);

                if(temperatureElem != null){
                  // Unlike yesterday's section, the class test here is case-sensitive, and a value
                  // that fails to parse leaves the field at whatever newForecast gave it.
                  if(temperatureElem.getAttribute("class").contentEquals("low")){
                    try{
                      newForecast.temperatureLow =  Double.parseDouble(temperatureElem.getTextContent());
                    }catch(Exception e) {}
                  }
                  else if (temperatureElem.getAttribute("class").contentEquals("high")) {
                    try{
                      newForecast.temperatureHigh = Double.parseDouble(temperatureElem.getTextContent());
                    }catch(Exception e) {}
                  }
                }
              }

              // Rewrites the Celsius figures in the temperature sentence to Fahrenheit, then puts
              // the rewritten sentence back in place inside the forecast's full text summary.
              if(showMph){

                Element temperatureTextElem = (Element)temperatureElems.getElementsByTagName("textSummary").item(0);
                if(temperatureTextElem != null){
                  String text = temperatureTextElem.getTextContent();

                  // The localized minus word followed by a space becomes "-", so that spelled-out
                  // negatives can be read as signed numbers by the pattern below.
                  String workingVal = text.replace(((Context) listener).getString(R.string.minus) + " ", "-");

                  // Matches an optional sign, an integer and exactly one following non-digit,
                  // which is kept as unitChar and written back after the number. Numbers written
                  // out as words never match.
                  Pattern p = Pattern.compile("-?\\d+\\D");

                  Matcher curMatcher = p.matcher(workingVal);
                  StringBuffer converted = new StringBuffer();
                  NumberFormat nf2 = NumberFormat.getInstance(Locale.getDefault());
                  nf2.setMaximumFractionDigits(0);

                  while(curMatcher.find()){
                    char unitChar = curMatcher.group().charAt(curMatcher.group().length()-1);
                    // Celsius to Fahrenheit: "-5." gives -5 * 9 / 5 + 32 = 23, written back as
                    // "23.", and "30 " gives 86.
                    double tempF = ((Double.parseDouble(curMatcher.group().substring(0, curMatcher.group().length()-1)) * 9.0) / 5.0) + 32;
                    String tempFrmt;
                    // Results strictly between -0.5 and 0.5 use the localized zero string; -18
                    // gives -0.4, which would otherwise format as "-0".
                    if(tempF < 0.50 && tempF > -0.50)
                      tempFrmt = ((Context) listener).getString(R.string.zero);
                    else
                      tempFrmt = nf2.format(tempF);
                    // Only the number found is rewritten, so a converted value that equals a later
                    // number in the text is not converted again.
                    curMatcher.appendReplacement(converted, Matcher.quoteReplacement(tempFrmt + unitChar));
                  }
                  workingVal = curMatcher.appendTail(converted).toString();
                  // Any "-" left, such as in "-4." from -20, becomes the localized minus word
                  // again, and every "plus " is removed.
                  workingVal = workingVal.replace("-", ((Context)listener).getString(R.string.minus) + " ").replace("plus ", "");
                  // Only has an effect if the temperature sentence appears word for word inside
                  // the forecast's full text summary.
                  newForecast.textSummary = newForecast.textSummary.replace(text, workingVal);
                }
              }

            }
            //endtemperatures



            if(showMph){
              // Same Celsius-to-Fahrenheit rewrite as the temperature sentence, applied to the
              // wind chill sentence, with the number formatted through TextFormatUtil.
              Element windchill = (Element)forecastElem.getElementsByTagName("windChill").item(0);
              if(windchill != null){

                Element windchillTextElem = (Element)windchill.getElementsByTagName("textSummary").item(0);
                if(windchillTextElem != null){
                  String text = windchillTextElem.getTextContent();

                  String workingVal = text.replace(((Context) listener).getString(R.string.minus) + " ", "-");

                  Pattern p = Pattern.compile("-?\\d+\\D");

                  Matcher curMatcher = p.matcher(workingVal);
                  StringBuffer converted = new StringBuffer();
                  NumberFormat nf2 = NumberFormat.getInstance(Locale.getDefault());
                  nf2.setMaximumFractionDigits(0);

                  while(curMatcher.find()){
                    char unitChar = curMatcher.group().charAt(curMatcher.group().length()-1);
                    double tempF = ((Double.parseDouble(curMatcher.group().substring(0, curMatcher.group().length()-1)) * 9.0) / 5.0) + 32;

                    String tempFrmt;
                    if(tempF < 0.50 && tempF > -0.50)
                      tempFrmt = ((Context) listener).getString(R.string.zero);
                    else
                      tempFrmt = TextFormatUtil.format(nf2, tempF);
                    curMatcher.appendReplacement(converted, Matcher.quoteReplacement(tempFrmt + unitChar));
                  }
                  workingVal = curMatcher.appendTail(converted).toString();
                  workingVal = workingVal.replace("-", ((Context)listener).getString(R.string.minus) + " ").replace("plus ", "");
                  newForecast.textSummary = newForecast.textSummary.replace(text, workingVal);

                }

              }
            }

            if(showMph){
              // Same rewrite again for the humidex sentence, whose figures are converted the same
              // way as temperatures.
              Element humidex = (Element)forecastElem.getElementsByTagName("humidex").item(0);
              if(humidex != null){

                Element humidexTextElem = (Element)humidex.getElementsByTagName("textSummary").item(0);
                if(humidexTextElem != null){
                  String text = humidexTextElem.getTextContent();

                  String workingVal = text.replace(((Context)listener).getString(R.string.minus) + " ", "-");

                  Pattern p = Pattern.compile("-?\\d+\\D");
                  Matcher curMatcher = p.matcher(workingVal);
                  StringBuffer converted = new StringBuffer();
                  NumberFormat nf2 = NumberFormat.getInstance(Locale.getDefault());
                  nf2.setMaximumFractionDigits(0);

                  while(curMatcher.find()){
                    char unitChar = curMatcher.group().charAt(curMatcher.group().length()-1);
                    double tempF = ((Double.parseDouble(curMatcher.group().substring(0, curMatcher.group().length()-1)) * 9.0) / 5.0) + 32;
                    String tempFrmt;
                    if(tempF < 0.50 && tempF > -0.50)
                      tempFrmt = ((Context) listener).getString(R.string.zero);
                    else
                      tempFrmt = TextFormatUtil.format(nf2, (tempF));
                    curMatcher.appendReplacement(converted, Matcher.quoteReplacement(tempFrmt + unitChar));
                  }
                  workingVal = curMatcher.appendTail(converted).toString();
                  workingVal = workingVal.replace("-", ((Context)listener).getString(R.string.minus) + " ").replace("plus ", "");
                  newForecast.textSummary = newForecast.textSummary.replace(text, workingVal);


                }

              }
            }

            if(showMph){
              try
              {
                String text = newForecast.textSummary;
                //keep capturing kph followed by a period, while not requiring an integer preceding kph.
                Pattern p = Pattern.compile(((Context) listener).getString(R.string.wind) + "[s]?\\s+[^\\.]*?(km\\/h)[^\\.]*?\\.");
                // Matches integers, decimals and forms with a leading dot, so every number in the
                // wind sentence is converted, gusts included.
                Pattern p2 = Pattern.compile("((\\d+(\\.\\d+)?)|(\\.\\d+))");
                Matcher curMatcher = p.matcher(text);


                NumberFormat nf2 = NumberFormat.getInstance(Locale.getDefault());
                nf2.setMaximumFractionDigits(0);

                while (curMatcher.find())
                {

                  String tempTxt = curMatcher.group();
                  int substitutions = 0;
                  Matcher m = p2.matcher(tempTxt);
                  while (m.find())
                  {
                    try
                    {
                      String kphstr = m.group();
                      double kph = Double.parseDouble(kphstr);
                      // km/h to mph: 40 / 1.60934 = 24.85, shown as "25" because at most zero
                      // fraction digits are allowed.
                      double mph = kph/1.60934;
                      String mphstr = TextFormatUtil.format(nf2, mph);
                      // m's offsets refer to the unchanged match text, while tempTxt shrinks or
                      // grows with each replacement. substitutions holds the total length change,
                      // so "100" becoming "62" moves later offsets back by one.
                      tempTxt = tempTxt.substring(0, m.start() + substitutions) + mphstr + tempTxt.substring(m.end() + substitutions);
                      substitutions += mphstr.length() - kphstr.length();
                    }
                    catch (NumberFormatException e)
                    {
                    }
                  }
                  tempTxt = tempTxt.replace("km/h", "mph");
                  // Replaces every copy of the original sentence in the summary, not only the one
                  // just matched.
                  text = text.replace(curMatcher.group(0), tempTxt);
                }
                newForecast.textSummary = text;
              }
              catch (Exception e) {}
            }

            //Make snowfall readable
            if(showMph){
              try
              {
                String text = newForecast.textSummary;
                // Lazily takes the shortest span without periods, where decimals may still appear,
                // that ends in cm or mm plus one whitespace or non-word character.
                Pattern p = Pattern.compile("(((\\d+(\\.\\d+)?)|(\\.\\d+))|[^\\.])+?(cm|mm)[\\s\\W]");
                Pattern p2 = Pattern.compile("((\\d+(\\.\\d*)?)|(\\.\\d+))");
                Matcher curMatcher = p.matcher(text);


                NumberFormat nf2 = NumberFormat.getInstance(Locale.getDefault());
                nf2.setMaximumFractionDigits(2);

                while (curMatcher.find())
                {
                  String tempTxt = curMatcher.group();
                  if (tempTxt.length() < 3) continue; //It at least needs one number and the units
                  // The unit is the two characters just before the final separator, so "15 cm."
                  // gives "cm".
                  String unit = tempTxt.substring(tempTxt.length() - 3, tempTxt.length() - 1);
                  // Inches per millimetre and per centimetre: 15 cm gives 15 * 0.393701 =
                  // 5.905515, shown as "5.91" with two fraction digits.
                  double conversion = unit.equals("mm") ? 0.0393701 : 0.393701;

                  int substitutions = 0;
                  Matcher m = p2.matcher(tempTxt);
                  boolean plural = false;
                  while (m.find())
                  {
                    String innerTxt = m.group();
                    if (innerTxt.length() < 1) continue;
                    try
                    {
                      double freedonke = Double.parseDouble(innerTxt);
                      double liberty = freedonke * conversion;
                      // Any converted amount above 1 in the span selects the plural inch string
                      // for the whole span.
                      if (liberty > 1) plural = true;
                      String mophstr = TextFormatUtil.format(nf2, liberty);
                      tempTxt = tempTxt.substring(0, m.start() + substitutions) + mophstr + tempTxt.substring(m.end() + substitutions);
                      substitutions += mophstr.length() - innerTxt.length();
                    }
                    catch (android.net.ParseException e)
                    {
                    }
                  }
                  // Every occurrence of the unit in the span is replaced, not only the one closing
                  // it.
                  tempTxt = tempTxt.replace(unit, plural ? ((Context)listener).getString(R.string.inches) : ((Context)listener).getString(R.string.inch));
                  text = text.replace(curMatcher.group(0), tempTxt);
                }
                newForecast.textSummary = text;
              }
              catch (Exception e)
              {
                // Any failure in the snowfall rewrite is logged and the summary keeps its state
                // from before the rewrite.
                Log.d("Uom", e.getLocalizedMessage());
              }
            }



            //<uv category="Low" index="2"/>
            Element uvElem = (Element)forecastElem.getElementsByTagName("uv").item(0);
            if (uvElem != null)
            {
              newForecast.UVCategory = uvElem.getAttribute("category");

              // The index is read from a child element. If it is missing, the null dereference is
              // caught and UVIndex keeps its prior value.
              Element indexElem = (Element) uvElem.getElementsByTagName("index").item(0);
              try
              {
                newForecast.UVIndex = Integer.parseInt(indexElem.getTextContent());
              } catch (Exception e) {}
            }

            //<relativeHumidity>65</relativeHumidity>

            Element humElem = (Element)forecastElem.getElementsByTagName("relativeHumidity").item(0);
            if(humElem != null){
              try
              {
                newForecast.relativeHumidity = Double.parseDouble(humElem.getTextContent());
              }catch(Exception e) {}
            }
          }
        }


        // Cleared first, so the null checks below tell whether the calculation succeeded before
        // the XML values are used.
        currentSiteData.sunrise = null;
        currentSiteData.sunset = null;

        //Try to calculate sunrise/sunset ourselves from the site's location
        if (currentSiteData.location.latitude != null && currentSiteData.location.longitude != null)
        {
          try
          {
            Location location = new Location(currentSiteData.location.latitude, currentSiteData.location.longitude);
            //Pick a time zone
            double tzo = currentSiteData.timeZoneOffset * 60 * 60 * 1000;
            String tz;
            //Try to get a matching time zone
            String[] tzstr = TimeZone.getAvailableIDs((int) tzo);
            // If no zone matches the exact offset, the offset one hour lower is tried. If that
            // also finds none, tzstr[0] throws, the catch below runs, and the XML rise and set
            // times are used instead.
            if (tzstr.length == 0) //No luck, try an hour earlier to deal with fractional hour values
              tzstr = TimeZone.getAvailableIDs((int) (tzo - 60 * 60 * 1000));
            //Pick the first available time zone
            tz = tzstr[0];
            SunriseSunsetCalculator stc = new SunriseSunsetCalculator(location, tz);
            Calendar today = Calendar.getInstance();
            Calendar rise = stc.getOfficialSunriseCalendarForDate(today);
            Calendar set = stc.getOfficialSunsetCalendarForDate(today);
            if (rise != null && set != null)
            {
              //Sunrise has passed and comes after today's sunset: use tomorrow's sunset
              if (rise.compareTo(set) == 1 && rise.compareTo(today) == -1)
              {
                Calendar tomorrow = Calendar.getInstance();
                tomorrow.add(Calendar.DAY_OF_MONTH, 1);
                set = stc.getOfficialSunsetCalendarForDate(tomorrow);
              }
            }
            else //No sunrise or sunset: polar day or night
            {
              double lat = 0;
              try
              {
                // A latitude that will not parse stays 0, so the polar branch is skipped. rise
                // then stays null, and the getTime call below throws into the catch, leaving both
                // times null for the XML fallback.
                lat = Double.parseDouble(currentSiteData.location.latitude);
              } catch (NumberFormatException e)
              {
              }
              if (lat >= 60)
              {
                Calendar februaryFirst = Calendar.getInstance();

                Calendar februaryFirst2;
                // Calendar.MONTH counts from 0, so values 4 to 8 cover May to September. In those
                // months sunrise is set to the past date and sunset to the future one, which
                // counts as constant daylight.
                if(today.get(Calendar.MONTH) > 3 && today.get(Calendar.MONTH ) < 9){
                  februaryFirst2 = februaryFirst;
                  februaryFirst = Calendar.getInstance();
                  februaryFirst.set(2001, 12, 24, 00, 00, 11);
                  februaryFirst2.set(2046, 12, 24, 00, 00, 11);
                }
                else{
                  februaryFirst2 = Calendar.getInstance();
                  februaryFirst2.set(2001, 12, 24, 00, 00, 11);
                  februaryFirst.set(2046, 12, 24, 00, 00, 11);
                }


                rise = februaryFirst;
                set = februaryFirst2;
              }
            }
            currentSiteData.sunrise = rise.getTime();
            currentSiteData.sunset = set.getTime();
          }
          catch (Exception e)
          {
            System.out.println("Excpetion While trying calculate Rise Set = " + e);
          }
        }
        // Only used when the calculation left either time null; each dateTime entry in UTC named
        // sunrise or sunset supplies that time.
        if (currentSiteData.sunrise == null || currentSiteData.sunset == null) //If we failed to calculate Sunrise/sunset ourselves, pull it from the XML data
        {
          Element riseSetElem = (Element)rootElem.getElementsByTagName("riseSet").item(0);

          if(riseSetElem != null){
            NodeList dateTimeNodes = riseSetElem.getElementsByTagName("dateTime");
            for(int i=0; i<dateTimeNodes.getLength(); i++){

              Element nodeElem = (Element)dateTimeNodes.item(i);

              //if Nodeelem  zone = UTC
              if(nodeElem.getAttribute("zone").contentEquals("UTC")){
                Date tTime;
                Element timeElem = (Element)nodeElem.getElementsByTagName("timeStamp").item(0);
                if (timeElem != null)
                {
                  try
                  {
                    tTime = sdf.parse(timeElem.getTextContent());
                  } catch (Exception e)
                  {
                    tTime = null;
                  }
                }
                else {
                  // An entry with no timeStamp counts as the current time, while one that does not
                  // parse becomes null.
                  tTime = new Date();
                }

                if (nodeElem.getAttribute("name").contentEquals("sunrise"))
                  currentSiteData.sunrise = tTime;
                if (nodeElem.getAttribute("name").contentEquals("sunset"))
                  currentSiteData.sunset = tTime;

              }
            }
          }
        }

        // If no observation or hourly temperature was found, the first daily forecast's high is
        // used, and failing that its low.
        if(currentSiteData.currentConditions.temperature < -273 && currentSiteData.forecastGroup.forecasts.size() > 0){
          Weather.Forecast highForecast = currentSiteData.forecastGroup.forecasts.get(0);
          if (highForecast.temperatureHigh > -273) {
            currentSiteData.currentConditions.temperature = highForecast.temperatureHigh;
          } else{
            if(highForecast.temperatureLow > -273.15 ){
              currentSiteData.currentConditions.temperature = highForecast.temperatureLow;
            }
          }
        }

        // Only a null condition is filled here. An empty string, set when the observation lacks a
        // condition element, is left as it is.
        if(currentSiteData.currentConditions.condition == null && currentSiteData.forecastGroup.forecasts.size() > 0){
          String forecastCondition = currentSiteData.forecastGroup.forecasts.get(0).abbreviatedForecastTextSummary;
          if(forecastCondition != null)
            currentSiteData.currentConditions.condition = forecastCondition;
        }

        // The first daily icon is used only when that forecast also has an abbreviated summary,
        // since that summary is where the icon is read.
        if(currentSiteData.currentConditions.iconCode == -1 && currentSiteData.forecastGroup.forecasts.size() > 0){
          Weather.Forecast highForecast = currentSiteData.forecastGroup.forecasts.get(0);
          if(highForecast.abbreviatedForecastTextSummary != null){
            currentSiteData.currentConditions.iconCode = highForecast.iconCode;
          }
        }

        String condition = currentSiteData.currentConditions.condition;
        Date now = new Date();
        // Treats the time as night when sunrise is now or later, or sunset is now or earlier; with
        // the polar dates from above this depends only on the month.
        if(currentSiteData.sunrise != null && currentSiteData.sunset != null && (currentSiteData.sunrise.compareTo(now) >= 0 || currentSiteData.sunset.compareTo(now) <= 0) && condition != null){

          try
          {
            // Case-insensitively replaces each whole word containing the localized sun string with
            // the localized clear string and upper-cases the first letter. With English strings
            // "sun" and "clear", "Mainly sunny" becomes "Mainly clear" and "sunny" becomes
            // "Clear".
            condition = condition.replaceAll("(?i)\\w*" + ((Context) listener).getString(R.string.sun) + "\\w*", ((Context) listener).getString(R.string.clear));
            if(condition != null && condition.length() > 1)
              condition = condition.substring(0, 1).toUpperCase( Locale.US) + condition.substring(1);
          }catch (Exception e)
          {
            System.out.println("EnvironmentCanadaXMLParser error handling conditions validation for night time (" + e + ")");
          }

          currentSiteData.currentConditions.condition = condition;
        }
        // Records when this load finished. It is set only on a successful parse, not on the error
        // paths below.
        currentSiteData.dateTime = new Date();
        return currentSiteData;
      }
    }catch (android.net.ParseException e){
      // The exceptions caught here are printed and control falls through to return the SiteData in
      // whatever partial state it reached.
      System.out.println("XML Pasing Excpetion = " + e);
    } catch (MalformedURLException e) {
      e.printStackTrace();
    } catch (ParserConfigurationException e) {
      e.printStackTrace();
    } catch (SAXException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      // Runs on both success and failure, so the connection is released even when the parse
      // throws.
      if (urlConnection != null)
        urlConnection.disconnect();
    }
    return currentSiteData;
  }

  /**
   * Does nothing when the listener is null.
   */
  public void notifyListener(Weather.SiteData currentSiteData){
    if(listener != null){
      listener.onSiteDataLoaded(currentSiteData);
    }
  }

  /**
   * Runs on the worker thread, so the network request and XML parsing stay off the main thread.
   */
  @Override
  public Weather.SiteData doInBackground(com.zaltatro.weatheroffice.model.Weather.SiteData... params) {
    return parseSiteData(params);
  }

  /**
   * AsyncTask calls this on the main thread with the value from doInBackground, so the listener
   * can update the UI directly.
   */
  @Override
  public void onPostExecute(Weather.SiteData currentSiteData) {
    notifyListener(currentSiteData);
  }
}
