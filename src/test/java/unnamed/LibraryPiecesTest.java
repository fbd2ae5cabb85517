/*
 * Checks small library classes one at a time. Each test builds its own objects, drives them
 * through their public calls and asserts on returned values, identities or recorded callbacks, so
 * no state passes between tests. The Robolectric runner supplies the Android Bundle and
 * TelephonyDisplayInfo classes that two of the tests need.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.telephony.TelephonyDisplayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void trackInfosAreAllEqualAndShareTheHelper() {
        Bundle bundle = new Bundle();
        // Index 0 is set to 7, yet the restored info still equals DEFAULT with the same hash, so
        // the result of fromBundle does not depend on this field.
        bundle.putInt(TrackInfo.FIELD_INDEX_0, 7);
        TrackInfo restored = (TrackInfo) TrackInfo.BUNDLE_CREATOR.fromBundle(bundle);
        assertEquals(TrackInfo.DEFAULT, restored);
        assertEquals(TrackInfo.DEFAULT.hashCode(), restored.hashCode());
        // A String is never equal to a TrackInfo.
        assertNotEquals(TrackInfo.DEFAULT, "track");
        assertEquals("4", TrackInfo.FIELD_INDEX_4);
        // The helper is made on the first call and kept: it points back at its info, and a second
        // call returns that same helper.
        TrackInfoHelper helper = restored.getOrCreateHelper();
        assertSame(restored, helper.info);
        assertSame(helper, restored.getOrCreateHelper());
    }

    @Test
    public void eofBoxWritesNothing() {
        // The constructor argument has no effect on output. The box type is the four characters
        // eof and a space, and drain leaves the buffer position at 0.
        EofBuffer box = new EofBuffer("ignored");
        ByteBuffer out = ByteBuffer.allocate(8);
        box.drain(out);
        assertEquals("eof ", box.type);
        assertEquals(0, out.position());
    }

    @Test
    public void configBuilderFillsItsSettingsAndChains() {
        ConnectionSettings settings = new ConnectionSettings();
        TrackSpec audio = new TrackSpec();
        SourceSpec source = new SourceSpec();
        FilterGroup filter = new FilterGroup();
        OutputOptions output = new OutputOptions();
        // Each setter returns the builder so calls chain. addTrack appends, so two calls give two
        // tracks in call order.
        new ConfigBuilder(settings, new ConfigBuilderToken()).addTrack(audio).addTrack(new TrackSpec())
                .setSource(source).setFilter(filter).setOutput(output);
        assertEquals(2, settings.tracks.size());
        assertSame(audio, settings.tracks.get(0));
        assertSame(source, settings.source);
        assertSame(filter, settings.filter);
        assertSame(output, settings.output);
    }

    @Test
    public void broadcasterReachesEveryListenerOnceWithThePendingState() {
        // The true passed here reaches every listener callback as its enabled flag, which is the
        // second true in the open entry below.
        ListenerBroadcaster channel = new ListenerBroadcaster(true) {
        };
        List<String> heard = new ArrayList<>();
        BroadcastListener listener = new BroadcastListener() {
            @Override
            public void onOpen(DataChannel c, RequestState state, boolean enabled) {
                heard.add("open " + (state != null) + " " + enabled);
            }

            @Override
            public void onRead(DataChannel c, RequestState state, boolean enabled, int bytes) {
                heard.add("read " + (state != null) + " " + bytes);
            }

            @Override
            public void onClose(DataChannel c, RequestState state, boolean enabled) {
                heard.add("close " + (state != null));
            }

            @Override
            public void onFailure(DataChannel c, RequestState state, boolean enabled) {
                heard.add("failure " + (state != null));
            }
        };
        channel.addListener(listener);
        // The same listener is added twice but hears each event once, so duplicates are not kept.
        // A null listener is refused with NullPointerException.
        channel.addListener(listener);
        assertThrows(NullPointerException.class, () -> channel.addListener(null));
        RequestState state = new RequestState();
        channel.notifyOpen(state);
        channel.notifyRead(512);
        // A failure with a new state is reported, but it does not replace the pending state set by
        // notifyOpen.
        channel.notifyFailure(new RequestState());
        assertSame(state, channel.pendingState);
        // Closing clears the pending state but keeps the listeners, so the later read reaches the
        // listener with a null state, recorded as read false 1.
        channel.notifyClose();
        channel.notifyRead(1);
        assertEquals(List.of("open true true", "read true 512", "failure true", "close true", "read false 1"), heard);
        assertTrue(channel.getHeaders().isEmpty());
    }

    @Test
    public void overrideTypesThreeToFiveMeanNetworkTypeTen() {
        NetworkTypeMonitor monitor = new NetworkTypeMonitor();
        DisplayInfoCallback callback = new DisplayInfoCallback(monitor);
        for (int override = 0; override <= 5; override++) {
            // Network type 13 is TelephonyManager's LTE. Overrides 0 to 2 leave the monitor at 5,
            // and overrides 3, 4 and 5 move it to 10.
            TelephonyDisplayInfo info = (TelephonyDisplayInfo) ShadowTelephonyManager.createTelephonyDisplayInfo(13, override);
            callback.onDisplayInfoChanged(info);
            assertEquals(override >= 3 ? 10 : 5, monitor.networkType);
        }
    }

    @Test
    public void theCancelCallbackRunsOnce() {
        List<Throwable> causes = new ArrayList<>();
        ResumeOnCancel handler = new ResumeOnCancel(causes::add);
        Exception cause = new Exception("cancelled");
        // The first cancel passes its cause to the callback and returns UnitResult.INSTANCE. The
        // second cancel is dropped, so the list holds only the first cause.
        assertSame(UnitResult.INSTANCE, handler.invoke(cause));
        handler.cancel(new Exception("again"));
        assertEquals(List.of(cause), causes);
    }

    @Test
    public void collectPassesTheSuspensionMarkerAndOtherwiseGivesVoid() {
        ValueCollector collector = new ValueCollector() { };
        Object marker = SuspendMarkers.getSuspendedMarker();
        // When the block returns the suspension marker, collectInto returns it as is. Any other
        // result, such as done, comes back as VoidResult.INSTANCE, and a null collector throws
        // NullPointerException.
        assertSame(marker, FlowCollectKt.collectInto(collector, (c, k) -> marker, null));
        assertSame(VoidResult.INSTANCE, FlowCollectKt.collectInto(collector, (c, k) -> "done", null));
        assertThrows(NullPointerException.class, () -> FlowCollectKt.collectInto(null, (c, k) -> marker, null));
    }

    @Test
    public void aKeyValuePairMakesPrimitivesThroughItsFactory() throws Exception {
        byte[] key = new byte[16];
        // The pair keeps its key and value classes and hands createPrimitive to the lambda. Here
        // the lambda ignores the key material and builds a counter-mode primitive with initial
        // counter 1.
        KeyValueClassPair pair = KeyValueClassPair.create(
                material -> new AesKeyHandleFactory(key).createPrimitive(key, 1), KeyMaterial.class, CipherPrimitive.class);
        assertSame(KeyMaterial.class, pair.getKeyClass());
        assertSame(CipherPrimitive.class, pair.getValueClass());
        assertTrue(pair.createPrimitive(new KeyMaterial()) instanceof CounterCipherPrimitive);
    }

    @Test
    public void counterModeUsesTheKeyAndInitialCounter() throws Exception {
        byte[] key = new byte[32];
        key[0] = 1;
        AesKeyHandleFactory factory = new AesKeyHandleFactory(key);
        byte[] text = "radar loop".getBytes(StandardCharsets.UTF_8);
        // Counter mode XORs the text with a keystream, so applying a primitive with the same key
        // and counter a second time gives back the plain text.
        byte[] sealed = factory.createPrimitive(key, 1).process(text);
        assertNotEquals(new String(text, StandardCharsets.UTF_8), new String(sealed, StandardCharsets.UTF_8));
        assertArrayEquals(text, factory.createPrimitive(key, 1).process(sealed));
        // ISO-8859-1 maps each byte to its own character, so different byte arrays give different
        // strings; the outputs for counters 1 and 2 must differ. A 20-byte key matches no AES key
        // size of 16, 24 or 32 bytes and is refused.
        assertNotEquals(new String(sealed, StandardCharsets.ISO_8859_1),
                new String(factory.createPrimitive(key, 2).process(text), StandardCharsets.ISO_8859_1));
        assertThrows(InvalidKeyException.class, () -> factory.createPrimitive(new byte[20], 1));
    }
}
