/*
 * Holds the whole weather model as one Serializable object graph. Weather keeps a list of
 * SiteData, and each site owns its current conditions, forecast group, nowcast group, location and
 * warnings. The nested types are inner classes, so every instance is bound to an enclosing Weather
 * or SiteData and is written out together with it. The new… factory methods create a child bound
 * to the right outer object, append it to its list and return it for the caller to fill in.
 */
package com.zaltatro.weatheroffice.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Weather implements Serializable {
    /**
     * This value is part of the stream format. A saved file with a different value fails with
     * InvalidClassException, which is an IOException, so the application then starts from an empty
     * Weather.
     */
    private static final long serialVersionUID = 2L;

    public ArrayList<SiteData> sites = new ArrayList<>();
    /**
     * Set to the moment this Weather is constructed; deserialization restores the saved value
     * instead of running this initializer.
     */
    public Date dateTime = new Date();

    public class Location implements Serializable {
        private static final long serialVersionUID = 1L;

        public String name;
        public String country;
        public String continent;
        public String province;
        public String region;
        public String latitude;
        public String longitude;
        public String obs_lat;
        public String obs_lon;
    }

    public class Wind implements Serializable {
        private static final long serialVersionUID = 1L;

        public double bearing;
        public String direction;
        public double speed;
        public double gust;
    }

    public class CurrentConditions implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * -1 marks an icon code that has not been set yet.
         */
        public int iconCode = -1;
        public String condition;
        /**
         * Temperatures start at -273.15 so that an unset reading cannot be mistaken for 0; the
         * other nested types use the same default.
         */
        public double temperature = -273.15;
        public double dewpoint;
        public Date dateTime;
        public double pressure;
        public String pressureTendency;
        public String station;
        public double relativeHumidity;
        public String windDirection;
        public double windSpeed;
        public double visibility;
        public ArrayList<Wind> winds = new ArrayList<>();
    }

    public class Forecast implements Serializable {
        private static final long serialVersionUID = 1L;

        public int iconCode = -1;
        public String period;
        public String textSummary;
        public String abbreviatedForecastTextSummary;
        public double temperatureHigh = -273.15;
        public double temperatureLow = -273.15;
        public Date dateTime;
        public int pop;
        public String comfort;
        public String winds;
        public String UVCategory;
        public int UVIndex;
        public double relativeHumidity;

        /**
         * Unset fields print as "null", for example "null: null".
         */
        public String toString() {
            return period + ": " + textSummary;
        }
    }

    public class RegionalNormals implements Serializable {
        private static final long serialVersionUID = 1L;

        public double temperatureHigh = -273.15;
        public double temperatureLow = -273.15;
    }

    public class ForecastGroup implements Serializable {
        private static final long serialVersionUID = 1L;

        public Date dateTime;
        public ArrayList<Forecast> forecasts = new ArrayList<>();

        /**
         * A Forecast created here is bound to the same enclosing Weather as this group and is
         * appended at the end of forecasts.
         */
        public Forecast newForecast() {
            Forecast data = new Forecast();
            this.forecasts.add(data);
            return data;
        }

        public RegionalNormals regionalNormals = new RegionalNormals();
    }

    public class Nowcast implements Serializable {
        private static final long serialVersionUID = 1L;

        public int iconCode = -1;
        public double temperature = -273.15;
        public double temperatureFeelsLike = -273.15;
        public Date dateTime;
        public int pop;
        public double precip;
        public String precipUnits;
        public double skyCover;
        public String windDirection;
        public double windGust;
        public double windSpeed;
        public double visibility;
        public double relativeHumidity;
        public double dewpoint;

        /**
         * dateTime must be set first. Only hours and minutes are formatted, in the US locale; for
         * example, 14:05 with temperature 21.5 and pop 30 gives "14:05 21.5℃ pop 30%".
         */
        public String toString() {
            SimpleDateFormat sdf =  new SimpleDateFormat("HH:mm", Locale.US);
            return sdf.format(dateTime) + " " + temperature + "\u2103" + " pop " + pop + "%";
        }
    }

    public class NowcastGroup implements Serializable {
        private static final long serialVersionUID = 1L;

        public Date fileDateTime;
        public Date dateTime;
        public ArrayList<Nowcast> nowcasts = new ArrayList<>();

        public Nowcast newNowcast() {
            Nowcast data = new Nowcast();
            this.nowcasts.add(data);
            return data;
        }
    }

    public class Warning implements Serializable {
        private static final long serialVersionUID = 1L;

        public String desc;
        public String type;
        public String priority;
        public Date dateTime;
        public String link;
    }

    public class SiteData implements Serializable {
        private static final long serialVersionUID = 2L;

        public int siteRevision;
        public String siteID;
        public String noaaSiteID;
        public int obsSiteSource;
        public int siteSource;
        /**
         * Stays null until a caller assigns it.
         */
        public Date dateTime = null;
        public double timeZoneOffset;  // time zone GMT offset
        public String nowcastStation;

        public Date sunrise;
        public Date sunset;

        public String name;
        public String radarCallSign;
        public String radarCallSign2;
        public String satellite;
        public String province;

        public String license;

        public CurrentConditions currentConditions = new CurrentConditions();
        public ForecastGroup forecastGroup = new ForecastGroup();
        public NowcastGroup nowcastGroup = new NowcastGroup();
        /**
         * Stays null until a caller creates one through a SiteData instance, whereas the other
         * parts are built together with the site.
         */
        public YesterdayConditions yesterdayConditions;

        public Location location = new Location();
        public ArrayList<Warning> warnings = new ArrayList<>();

        /**
         * The new warning is appended after the existing ones and returned so the caller can fill
         * it in.
         */
        public Warning newWarning() {
            Warning data = new Warning();
            this.warnings.add(data);
            return data;
        }

        /**
         * As an inner class of SiteData, each instance needs an existing site to be created and is
         * serialized along with it.
         */
        public class YesterdayConditions implements Serializable {
            private static final long serialVersionUID = 1L;

            public double temperatureHigh = -273.15;
            public double temperatureLow = -273.15;
            public double precip;
            public String precipUnits;
        }

        /**
         * May return null when name has not been set.
         */
        public String toString() {
            return name;
        }
    }

    /**
     * The new site is appended, so sites keeps insertion order; it starts empty, with only its
     * nested parts constructed.
     */
    public SiteData newSite() {
        SiteData data = new SiteData();
        this.sites.add(data);
        return data;
    }

    /**
     * Matching uses equals, which SiteData does not override, so only the identical object is
     * removed; the result is false when it is not in the list.
     */
    public boolean removeSite(SiteData siteData) {
        return this.sites.remove(siteData);
    }
}
