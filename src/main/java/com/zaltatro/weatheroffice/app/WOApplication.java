/*
 * Sets up application-wide state at process start. onCreate creates the DataHolder singleton,
 * restores a serialized Weather from app-private storage, falls back to an empty Weather if
 * nothing could be read, and stores it under the key "Weather". The public weather field holds a
 * strong reference, which keeps DataHolder's weak entry from being cleared.
 */
package com.zaltatro.weatheroffice.app;

import android.app.Application;
import android.content.Context;

import com.zaltatro.weatheroffice.model.DataHolder;
import com.zaltatro.weatheroffice.model.Weather;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

import unnamed.AppBootstrap;

public class WOApplication extends Application {
    public Weather weather;

    public void initDataHolder() {
        DataHolder.initInstance();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppBootstrap.attach(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // This must run before getInstance is called further down, because getInstance returns
        // null until initInstance has created the singleton.
        initDataHolder();

        FileInputStream fis = null;
        try {
            // A missing file throws FileNotFoundException, which is an IOException, so weather
            // stays null and the fallback below replaces it.
            fis = openFileInput("weatherData.ser");
            ObjectInputStream ois = new ObjectInputStream(fis);
            weather = (Weather) ois.readObject();
            System.out.println("Weather class loaded from file");
            ois.close();
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            System.out.println("Weather class not found");
            e.printStackTrace();
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
            }
        }

        if (weather == null) {
            weather = new Weather();
        }
        DataHolder.getInstance().save("Weather", weather);
    }
}
