/*
 * Checks small runtime helpers one at a time, mostly by feeding them plain inputs and asserting on
 * what they return, store, log or throw. Android services come from Robolectric: the activity and
 * notification manager shadows, ShadowLog for log levels, and the application context held in a
 * field for all tests. The HTTP test needs DatamartServer started first. Several task tests change
 * a value after building the task, which shows whether the task captured the value at construction
 * or reads it when run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import datamart.DatamartServer;

@RunWith(RobolectricTestRunner.class)
public class RuntimeUtilitiesTest {
    /**
     * One application context serves every test that needs Android services or preferences.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void countingOutputStreamCountsWithinBounds() {
        CountingOutputStream out = new CountingOutputStream();
        out.write(7);
        out.write(new byte[5]);
        out.write(new byte[10], 2, 8);
        // 1 byte, then 5, then 8 of the 10 starting at offset 2, gives 14.
        assertEquals(14, out.getCount());
        // Offset 1 plus Integer.MAX_VALUE overflows to a negative end, and 4 plus 7 is 11, past
        // the 10-byte array; both are out of bounds.
        assertThrows(IndexOutOfBoundsException.class, () -> out.write(new byte[10], 1, Integer.MAX_VALUE));
        assertThrows(IndexOutOfBoundsException.class, () -> out.write(new byte[10], 4, 7));
    }

    @Test
    public void keyedMapCacheKeepsTheFirstValueAndLinksEntries() {
        KeyedMapCache cache = new KeyedMapCache();
        assertNull(cache.put("a", 1));
        cache.put("b", 2);
        // A second put for a key returns the value already held, 1, and keeps it; the 9 is not
        // stored.
        assertEquals(1, cache.put("a", 9));
        assertEquals(1, cache.getNode("a").getValue());
        // Each entry links to the one put before it: b leads back to a, and a, put first, to
        // nothing. Once a is removed, b's link is gone too.
        assertEquals("a", cache.getEntry("b").getKey());
        assertNull(cache.getEntry("a"));
        assertEquals(1, cache.remove("a"));
        assertFalse(cache.contains("a"));
        assertNull(cache.getEntry("b"));
        assertNull(cache.getEntry("a"));
    }

    @Test
    public void nullChecksThrowOrPassThrough() {
        assertEquals("x", NullChecks.requireNonNullValue("x"));
        assertThrows(NullPointerException.class, () -> NullChecks.requireNonNullValue(null));
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> NullChecks.requireNonNullWithMessage(null, "context"));
        assertEquals("context", e.getMessage());
        assertTrue(NullChecks.areEqual(null, null));
        assertTrue(NullChecks.areEqual("p", "p"));
        assertFalse(NullChecks.areEqual("p", null));
    }

    @Test
    public void runtimeLogPrefixesTagsAndHonoursLevels() {
        assertEquals("TRuntime.Uploader", RuntimeLog.buildTag("Uploader"));
        // createTag cuts the result to 23 characters, Android's log tag limit. The 9-character
        // prefix leaves room for 14, so the name stops at N.
        assertEquals("TRuntime.ABCDEFGHIJKLMN", RuntimeLog.createTag("TRuntime.", "ABCDEFGHIJKLMNOPQRST"));
        // The tag is loggable only from INFO up, so the info call is written with its format
        // applied, both debug calls are dropped, and one entry remains.
        ShadowLog.setLoggable("TRuntime.Uploader", Log.INFO);
        RuntimeLog.info("Uploader", "sent %d events", 3);
        RuntimeLog.debug("Uploader", "hidden %s", "detail");
        RuntimeLog.debug("Uploader", "%s and %s", "one", "two");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TRuntime.Uploader");
        assertEquals(1, logs.size());
        assertEquals("sent 3 events", logs.get(0).msg);
    }

    @Test
    public void schemasAreLiteWithoutTheFullRuntime() {
        // The full schema lookup gives null while the lite one is present.
        assertNull(SchemaProvider.getFullSchema());
        assertNotNull(SchemaProvider.getLiteSchema());
    }

    @Test
    public void processInfoListsThisAppsProcesses() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo main = new ActivityManager.RunningAppProcessInfo(
                context.getApplicationInfo().processName, android.os.Process.myPid(), null);
        main.uid = context.getApplicationInfo().uid;
        main.importance = 100;
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("other", 4242, null);
        other.uid = main.uid + 1;
        // Two processes are listed: this one, with the app's pid and uid, and one with a different
        // uid. The provider leaves the second out, as the size of 1 shows.
        shadowOf(manager).setProcesses(Arrays.asList(main, other));

        List<ProcessEntry> processes = ProcessInfoProvider.INSTANCE.getRunningProcesses(context);
        assertEquals(1, processes.size());
        assertTrue(processes.get(0).isCurrentProcess);
        ProcessEntry current = ProcessInfoProvider.INSTANCE.getCurrentProcess(context);
        // The current process keeps its listed importance of 100 and its name.
        assertEquals(100, current.importance);
        assertEquals(context.getApplicationInfo().processName, current.processName);

        shadowOf(manager).setProcesses(Collections.emptyList());
        // With no processes listed, the current one is built from myPid and getProcessName, with
        // importance 0, and is not marked current.
        ProcessEntry built = ProcessInfoProvider.INSTANCE.getCurrentProcess(context);
        assertEquals(android.os.Process.myPid(), built.getPid());
        assertEquals(0, built.importance);
        assertFalse(built.isCurrentProcess);
        assertEquals(ProcessInfoProvider.INSTANCE.getProcessName(), built.processName);
    }

    @Test
    public void sharedPreferenceStringCachesTheFirstReadAndWrites() {
        PreferencesOwner owner = new PreferencesOwner(context, "settings");
        SharedPreferences preferences = owner.getPreferences();
        preferences.edit().putString("token", "first").commit();
        SharedPreferenceString token = new SharedPreferenceString(owner, "token", null);
        // The first read is cached: a change written directly to the preferences is not seen.
        // setValue updates both the cache and the preferences.
        assertEquals("first", token.getValue());
        preferences.edit().putString("token", "changed elsewhere").commit();
        assertEquals("first", token.getValue());
        token.setValue("second");
        assertEquals("second", token.getValue());
        assertEquals("second", preferences.getString("token", null));
        // An unset key gives the default passed in, and an empty key is refused at construction.
        assertEquals("given", new SharedPreferenceString(owner, "unset", "given").getValue());
        assertThrows(IllegalArgumentException.class, () -> new SharedPreferenceString(owner, "", null));
    }

    @Test
    public void notificationsAreRebuiltOnTheirChannelUnlessItIsSilenced() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel that has not been created counts as enabled.
        assertTrue(NotificationChannels.isChannelEnabled(manager, "alerts"));
        Notification notification = new Notification.Builder(context, "other").setContentTitle("Storm").build();
        // The notification is rebuilt onto the alerts channel, whatever channel it was built with.
        Notification rebuilt = NotificationChannels.buildChannelNotification(context, manager, notification, "alerts", "Alerts");
        assertEquals("alerts", rebuilt.getChannelId());
        assertTrue(NotificationChannels.isChannelEnabled(manager, "alerts"));

        manager.createNotificationChannel(new NotificationChannel("quiet", "Quiet", NotificationManager.IMPORTANCE_NONE));
        // A channel at IMPORTANCE_NONE counts as disabled, and building for it returns null
        // instead of a notification.
        assertFalse(NotificationChannels.isChannelEnabled(manager, "quiet"));
        assertNull(NotificationChannels.buildChannelNotification(context, manager, notification, "quiet", "Quiet"));
    }

    @Test
    public void httpGetSendsQueryAndHeadersAndThrowsOnAnErrorStatus() throws Exception {
        DatamartServer.start();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("C", "N");
        params.put("P", "*Rain*");
        HttpGetRequest request = new HttpGetRequest("https://dd.weather.gc.ca/radar/DPQPE/GIF/CASKR/?F=0", params)
                .addHeader("Accept", "text/html");
        // Parameters follow the existing query after an ampersand, in the LinkedHashMap's
        // insertion order. The star may come back percent-encoded as %2A, so it is turned back
        // before comparing.
        assertEquals("https://dd.weather.gc.ca/radar/DPQPE/GIF/CASKR/?F=0&C=N&P=*Rain*",
                request.appendQuery(request.url, params).replace("%2A", "*"));
        // The server applies the P filter, so the listing holds the Rain file and nothing with
        // Snow.
        GetResponse response = request.execute();
        assertEquals(200, response.code);
        assertTrue(response.body.contains("<ul>"));
        assertTrue(response.body.contains("DPQPE_CASKR_Rain.gif"));
        assertFalse(response.body.contains("Snow"));
        // A path the server does not serve gives an error status, which execute turns into an
        // IOException.
        assertThrows(IOException.class,
                () -> new HttpGetRequest("https://dd.weather.gc.ca/nothing.xml", new HashMap<>()).execute());
    }

    @Test
    public void stringListHolderKeepsItsOwnerAndStrings() {
        ListOwner owner = new ListOwner();
        StringListHolder holder = new StringListHolder(owner, "first");
        holder.addString("second");
        assertSame(owner, holder.getOwner());
        assertEquals(Arrays.asList("first", "second"), holder.getStrings());
    }

    @Test
    public void lifecycleNotifierReachesEveryListener() {

        LifecycleListener one = new LifecycleListener();
        LifecycleListener two = new LifecycleListener();
        // A HashSet has no fixed order, so the checks look at both listeners.
        LifecycleNotifier notifier = new LifecycleNotifier(new java.util.HashSet<>(Arrays.asList(one, two)));
        notifier.notifyStarted();
        assertTrue(one.started && two.started);
        notifier.notifyStopped();
        assertFalse(one.started || two.started);
    }

    @Test
    public void contextInitializerHandsItsContextToAReceiver() {

        ContextReceiver receiver = new ContextReceiver();
        new ContextInitializer(context).initialize(receiver);
        assertSame(context, receiver.context);
        // initialize casts its argument, so anything but a ContextReceiver throws
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> new ContextInitializer(context).initialize("not a receiver"));
    }

    @Test
    public void dispatchConsumerTakesOnlyDispatchEvents() {

        new DispatchConsumer(new DispatchOwner(), new DispatchCallback()).accept(new DispatchEvent());
        // accept casts its argument, so anything but a DispatchEvent throws ClassCastException.
        assertThrows(ClassCastException.class,
                () -> new DispatchConsumer(new DispatchOwner(), new DispatchCallback()).accept("not an event"));
    }

    @Test
    public void headerApplierAppliesTheLayersHeaders() {

        HeaderReceiver headers = new HeaderReceiver();
        // The layer's headers are copied onto the receiver when it is accepted.
        new HeaderApplier(new RequestLayer(Collections.singletonMap("User-Agent", "wo"))).accept(headers);
        assertEquals("wo", headers.headers.get("User-Agent"));
    }

    @Test
    public void notificationSyncTaskHandsOnThePayloadItFindsWhenRun() {

        RequestHandler handler = new RequestHandler();
        SyncRequest request = new SyncRequest("old");
        NotificationSyncTask sync = new NotificationSyncTask(handler, request);
        // The payload changes after the task is built, and handling new shows it is read when
        // execute runs, not captured at construction.
        request.payload = "new";
        sync.execute();
        assertEquals(Collections.singletonList("new"), handler.handled);
    }

    @Test
    public void delayedUpdateGoesToTheTargetOfWhenItRuns() {

        UpdateScheduler first = new UpdateScheduler();
        UpdateScheduler second = new UpdateScheduler();
        UpdateSource source = new UpdateSource(first);
        DelayedUpdateTask update = new DelayedUpdateTask(source, 5);
        // The target is swapped after the task is built, and the 5 lands on the second scheduler,
        // so the target is looked up at run time.
        source.target = second;
        update.run();
        assertEquals(0, first.value);
        assertEquals(5, second.value);
    }

    @Test
    public void clearSessionTaskExpiresOldSessionsAndThePendingOne() {

        SessionController sessions = new SessionController();
        sessions.getSessionStore().lastActive.put("old", 100L);
        sessions.getSessionStore().lastActive.put("new", 300L);
        sessions.pendingSession = "next";
        // With cutoff 200, the session last active at 100 is removed and the one at 300 stays; the
        // pending session is cleared too.
        new ClearSessionTask(sessions, 200).run();
        assertEquals(Collections.singleton("new"), sessions.getSessionStore().lastActive.keySet());
        assertNull(sessions.pendingSession);
    }
}
