/*
 * Shows a looping radar animation for one saved site. onCreate looks the site up by index in the
 * shared Weather and starts one loader task, chosen by siteSource. The task reports back through
 * FrameLoadListener: first with progress percentages for the bar, then once with the frames, which
 * become an endlessly repeating AnimationDrawable.
 */
package com.zaltatro.weatheroffice;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zaltatro.weatheroffice.model.DataHolder;
import com.zaltatro.weatheroffice.model.Weather;

import java.util.ArrayList;

import unnamed.FrameLoadListener;
import unnamed.RadarImageLoaderTask;
import unnamed.RadarLoaderTask;

/**
 * Plays the radar loop of the site at MainActivity.EXTRA_SITE: NOAA frames for a site whose
 * source is 1, the Canadian radar's otherwise.
 */
public class RadarActivity extends Activity implements FrameLoadListener {
    /** How long each frame of the loop shows, in milliseconds. */
    public static final int FRAME_MILLIS = 500;

    public ProgressBar progressBar;
    public ImageView radarView;
    public AnimationDrawable loop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radar_layout);
        progressBar = (ProgressBar) findViewById(R.id.radar_progressBar);
        radarView = (ImageView) findViewById(R.id.radar_imageView);

        Weather weather = (Weather) DataHolder.getInstance().retrieve("Weather");
        // The index defaults to 0 and must lie within weather.sites, or get throws.
        Weather.SiteData site = weather.sites.get(getIntent().getIntExtra(MainActivity.EXTRA_SITE, 0));
        setTitle(site.name);
        if (site.siteSource == 1) {
            new RadarLoaderTask(this).execute(site);
        } else {
            new RadarImageLoaderTask(this).execute(site);
        }
    }

    @Override
    public void onProgress(int percent) {
        progressBar.setProgress(percent);
    }

    @Override
    public void onFramesLoaded(ArrayList<Drawable> frames) {
        // The bar is hidden even when no frames arrive, and in that case the image view stays
        // empty.
        progressBar.setVisibility(View.GONE);
        if (frames == null || frames.isEmpty()) {
            return;
        }
        loop = new AnimationDrawable();
        for (Drawable frame : frames) {
            // Each frame shows for FRAME_MILLIS, so six frames make a three-second cycle.
            loop.addFrame(frame, FRAME_MILLIS);
        }
        loop.setOneShot(false);
        radarView.setImageDrawable(loop);
        loop.start();
    }
}
