/*
 * Checks pieces of the ad and measurement code one at a time under Robolectric: AdLogUtils' log
 * messages, binder proxies talking to in-process fake services, the loader's callback path, a
 * settings listener, message builders and NameMapper's cached lookups. Log output is read back
 * through ShadowLog. ConsentRegistry is a shared singleton, so the flag one test turns on is
 * turned off after every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.H2;
import com.google.android.gms.internal.ads.N1;
import com.google.android.gms.internal.ads.p2;
import com.google.android.gms.internal.ads.z2;
import com.google.android.gms.internal.ads.zzbze;
import com.google.android.gms.measurement.internal.d;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdSdkPiecesTest {

    @After
    public void resetFlags() {
        ConsentRegistry.getInstance().set(ConsentKeys.ATTACH_AD_SOURCE, false);
    }

    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void adLogUtilsHintsAtTheTestIdAndSkipsErrorCodeThree() {
        // With true the log says the request comes from a test device; with false it instead logs
        // a setTestDeviceIds hint whose id is 32 upper-case hex digits.
        AdLogUtils.logTestDeviceHint(RuntimeEnvironment.getApplication(), true);
        assertTrue(logged("Ads", "This request is sent from a test device."));
        AdLogUtils.logTestDeviceHint(RuntimeEnvironment.getApplication(), false);
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(
                item -> item.msg.matches(".*setTestDeviceIds\\(Arrays.asList\\(\"[0-9A-F]{32}\"\\)\\).*")));

        // Error code 3 is logged to "Ads" only and writes nothing to "AdsReport", while code 0
        // reaches "AdsReport" with the ad's label.
        AdLogUtils.logAdLoadFailure(3, new Exception("no fill"), "banner");
        assertTrue(logged("Ads", "Ad failed to load : 3"));
        assertTrue(ShadowLog.getLogsForTag("AdsReport").isEmpty());
        AdLogUtils.logAdLoadFailure(0, new Exception("internal"), "banner");
        assertTrue(logged("AdsReport", "banner"));
    }

    @Test
    public void advertisingIdProxyQueriesTheServiceByItsCodes() throws RemoteException {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface fails the call unless the proxy wrote this descriptor first, so
                // every query also checks the interface token.
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Writes the status header that comes before the result in the reply.
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString("38400000-8cf0-11bd-b23e-10b96e40000d");
                } else if (code == 6) {
                    reply.writeInt(1);
                } else if (code == 2) {
                    // Code 2 answers with the opposite of the int flag it receives; any other code
                    // returns false, meaning not handled.
                    reply.writeInt(data.readInt() == 1 ? 0 : 1);
                } else {
                    return false;
                }
                return true;
            }
        };
        AdvertisingIdProxy proxy = new AdvertisingIdProxy(service);
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", proxy.getId());
        assertTrue(proxy.queryStatus());
        assertFalse(proxy.queryLimitStatus(false));
        assertSame(service, proxy.asBinder());
    }

    @Test
    public void h5ListenerAsInterfaceIsNullLocalOrAProxy() {
        // asInterface gives null for null, returns a local stub as itself, and wraps any other
        // binder in a proxy that keeps that binder.
        assertNull(H5AdsEventListenerStub.asInterface(null));
        H5AdsEventListenerStub local = new H5AdsEventListenerStub() { };
        assertSame(local, H5AdsEventListenerStub.asInterface(local));
        IBinder remote = new Binder();
        H5AdsEventListener proxy = H5AdsEventListenerStub.asInterface(remote);
        assertTrue(proxy instanceof H5AdsEventListenerProxy);
        assertSame(remote, proxy.asBinder());
    }

    @Test
    public void noOpListenerIgnoresEventsAndErrors() {
        // The test passes as long as neither call throws.
        NoOpListener listener = new NoOpListener(new ListenerHost());
        listener.onEvent(new AdEvent());
        listener.onError(new zzbze());
    }

    @Test
    public void aLoadedAdIsStoredWithItsSourceBeforeTheWaiterWakes() {
        LoadedAd ad = new LoadedAd();
        // The anonymous signal needs the loader, which does not exist yet when the signal is
        // built, so a one-element array carries the reference in.
        String[] seen = new String[1];
        SearchAdLoader[] loader = new SearchAdLoader[1];
        loader[0] = new SearchAdLoader("search", new SearchAdLoader.LoadSignal() {
            @Override
            public synchronized void notifyLoaded() {
                // Records the source at the moment the waiter would wake, showing it was attached
                // before notifyLoaded ran.
                seen[0] = loader[0].getLoadedAd().getSourceInfo().source;
                super.notifyLoaded();
            }
        });
        LoadCallbackAdapter adapter = new LoadCallbackAdapter(loader[0]);
        // With the flag off the ad is stored but its source stays null.
        adapter.onAdLoaded(ad);
        assertSame(ad, loader[0].getLoadedAd());
        assertNull(ad.getSourceInfo().source);

        ConsentRegistry.getInstance().set(ConsentKeys.ATTACH_AD_SOURCE, true);
        adapter.onAdLoaded(ad);
        assertEquals("search", seen[0]);
        assertTrue(SearchAdLoader.getLoadSignal(loader[0]).loaded);
        // A failed load clears the ad stored earlier.
        adapter.onLoadFailed();
        assertNull(loader[0].getLoadedAd());
    }

    @Test
    public void verticalOptOutIsTrueOnlyForTrue() {
        AdSettingsStore store = new AdSettingsStore();
        VerticalOptOutListener listener = new VerticalOptOutListener(store);
        // Upper-case "TRUE" sets the flag, and a change without the key clears it again.
        listener.onSettingsChanged(Collections.singletonMap("content_vertical_opted_out", "TRUE"));
        assertTrue(store.contentVerticalOptedOut);
        listener.onSettingsChanged(Collections.emptyMap());
        assertFalse(store.contentVerticalOptedOut);
    }

    @Test
    public void builderSettersWriteTheMessageAndChain() {
        z2 payload = new z2();
        ProtoBuilder builder = new ProtoBuilder(null);
        // Each setter returns the builder, so calls chain, and writes into the message held in
        // instance; a null constructor argument is accepted.
        builder.setLabel("banner").setCount(3).setPayload(payload).setUrl("https://example.org").setLimit(9);
        H2 message = (H2) builder.instance;
        assertEquals("banner", message.label);
        assertEquals(3, message.count);
        assertSame(payload, message.payload);
        assertEquals("https://example.org", message.url);
        assertEquals(9, message.limit);

        N1 second = (N1) new ProtoBuilder2(null).setVersion(2).setFlags(5).instance;
        assertEquals(2, second.version);
        assertEquals(5, second.flags);
        p2 timing = (p2) new TimingEventBuilder(null).setStartTime(10).setEndTime(25).setCount(1).instance;
        assertEquals(10, timing.startTime);
        assertEquals(25, timing.endTime);
        assertEquals(1, timing.count);
    }

    @Test
    public void nameMapperMapsNonEmptyNamesThroughTheServiceOnce() {
        Map<String, String> names = new HashMap<>();
        names.put("_e", "user_engagement");
        d service = new d(names);
        NameMapper mapper = new NameMapper(service, 5);
        assertEquals(20, mapper.maxSize());
        assertEquals("user_engagement", mapper.get("_e"));
        // The service is asked twice over three gets: the repeated "_e" is answered from the
        // mapper's cache, and "purchase", absent from the map, comes back unchanged.
        assertEquals("user_engagement", mapper.get("_e"));
        assertEquals("purchase", mapper.get("purchase"));
        assertEquals(2, service.lookups);
        // An empty name is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> mapper.get(""));
    }
}
