/*
 * Drives the app on Robolectric's paused main looper. Unlike on a phone, whose main looper runs on
 * its own, nothing posted to the main thread runs until await or idleTasks idles it, so a task's
 * result waits for them.
 */
package com.zaltatro.weatheroffice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import com.squareup.picasso.PicassoProvider;

import datamart.DatamartServer;

/**
 * Stand-in for the phone: starts the datamart stand-in, then the app (its content provider, its
 * application and its launcher activity through the launcher intent) on Robolectric, as a phone
 * would. For each name in the system property "sites" (comma
 * separated) it does what a user does to add a site: the add action, a search for the name in
 * the city finder, a tap on the first row. Once the app's own tasks have run it prints the rows
 * of the main screen and saves the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
    @Test
    public void start() throws Exception {
        DatamartServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        countTasks();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = (MainActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        idleTasks();

        for (String name : System.getProperty("sites", "").split(",")) {
            if (!name.isBlank()) {
                addSite(main, name.trim());
            }
        }
        idleTasks();

        ListView sites = main.siteList;
        System.out.println("Main screen, " + sites.getCount() + " sites:");
        for (int i = 0; i < sites.getCount(); i++) {
            View row = sites.getAdapter().getView(i, null, sites);
            System.out.println((sites.isItemChecked(i) ? "* " : "  ")
                    + ((TextView) row.findViewById(R.id.site_list_name)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.site_list_conditions)).getText());
        }
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
        main.finish();
    }

    static void addSite(MainActivity main, String name) {
        ShadowActivity shadow = shadowOf(main);
        shadow.clickMenuItem(R.id.action_add);
        Intent add = shadow.getNextStartedActivityForResult().intent;
        Intent search = new Intent(add).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, name);
        CityFinderActivity finder = Robolectric.buildActivity(CityFinderActivity.class, search).setup().get();
        ListView rows = (ListView) finder.findViewById(R.id.city_finder_listView);
        await(() -> finder.cities != null);
        if (rows.getCount() == 0) {
            System.out.println("No city matches " + name);
            return;
        }
        shadowOf(rows).performItemClick(0);
        shadow.receiveResult(add, shadowOf(finder).getResultCode(), null);
    }

    /** Runs the main looper until the condition holds, for at most 30 seconds. */
    public static void await(BooleanSupplier condition) {
        // A phone has no such limit; here a condition still false after 30 seconds throws
        // AssertionError.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor();
    private static final AtomicInteger PENDING = new AtomicInteger();

    /**
     * Runs the app's AsyncTasks one at a time, as the platform's serial executor does, counting
     * those not yet finished. Call it before the app starts any.
     */
    public static void countTasks() {
        // Each AsyncTask handed to the overridden executor runs on the one SERIAL thread, and
        // PENDING counts it until its run returns.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            PENDING.incrementAndGet();
            SERIAL.execute(() -> {
                try {
                    task.run();
                } finally {
                    PENDING.decrementAndGet();
                }
            });
        });
    }

    /** Runs the main looper until every counted AsyncTask has finished and delivered its result. */
    public static void idleTasks() {
        await(() -> PENDING.get() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
