/*
 * Runs measurement tasks directly on the test thread and checks what each one leaves behind.
 * Depending on the task, that is the last action recorded on the service state, a processor's
 * conditional properties, the settings a client sent, or what a sink holds. The consent precedence
 * check is a flag on the ConsentRegistry singleton, so it lasts beyond a test unless it is reset
 * after each one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.measurement.internal.b;
import com.google.android.gms.measurement.internal.e;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTasksTest {

    @After
    public void resetFlags() {
        // Turning the flag off after every test stops the true set in the precedence test from
        // reaching other tests through the shared registry.
        ConsentRegistry.getInstance().set(MeasurementFlags.CONSENT_PRECEDENCE_CHECK, false);
    }

    @Test
    public void consentPrecedenceTaskTakesOneOfThreePaths() {
        e service = new e();
        service.sources.currentPrecedence = 20;
        // With tcf given 10 against a current precedence of 20, the task takes the ignore path: it
        // records no action and logs a line naming the proposed source.
        new ConsentPrecedenceTask(service, new b("tcf", 10)).run();
        assertNull(service.state.lastAction);
        assertTrue(AdSdkPiecesTest.logged("Measurement", "Lower precedence consent source ignored, proposed source: tcf"));

        // The api source at 30 is above 20, and with the flag off the recorded action is U(false).
        new ConsentPrecedenceTask(service, new b("api", 30)).run();
        assertEquals("U(false)", service.state.lastAction);

        ConsentRegistry.getInstance().set(MeasurementFlags.CONSENT_PRECEDENCE_CHECK, true);
        service.state.resetting = true;
        // With the flag on and the state resetting, the same source takes the third path and
        // records d0.
        new ConsentPrecedenceTask(service, new b("api", 30)).run();
        assertEquals("d0", service.state.lastAction);
    }

    @Test
    public void eventUploadTaskSetsOrRemovesTheConditionalProperty() {
        MeasurementServiceHost host = new MeasurementServiceHost();
        MeasurementServiceHost.Processor processor = MeasurementServiceHost.getProcessor(host);
        // A non-null value stores the property after the processor is prepared. A null value for
        // the same name removes it.
        new EventUploadTask(host, new zzac(new zzac.Property("plan", "gold")), new zzn()).run();
        assertTrue(processor.prepared);
        assertEquals("gold", processor.conditionalProperties.get("plan"));
        new EventUploadTask(host, new zzac(new zzac.Property("plan", null)), new zzn()).run();
        assertFalse(processor.conditionalProperties.containsKey("plan"));
    }

    @Test
    public void consentSettingsAreSentOnceOrTheFailureLogged() {
        zzn settings = new zzn();
        MeasurementService service = new MeasurementService();
        MeasurementServiceClient client = new MeasurementServiceClient(service);
        new ConsentSettingsSender(client, settings).run();
        assertSame(settings, service.consentSettings);
        assertEquals(1, client.completedCalls);

        // A client built with no service cannot send, so the task logs the failure instead of
        // throwing.
        new ConsentSettingsSender(new MeasurementServiceClient(null), settings).run();
        assertTrue(AdSdkPiecesTest.logged("Measurement", "Failed to send consent settings to service"));

        service.dead = true;
        // The dead service makes the send fail with DeadObjectException. The task logs it and
        // completedCalls stays at 1.
        new ConsentSettingsSender(client, settings).run();
        assertEquals(1, client.completedCalls);
        assertTrue(AdSdkPiecesTest.logged("Measurement", "Failed to send consent settings to the service: android.os.DeadObjectException"));
    }

    @Test
    public void aRegisteredUnexpiredEntryCompletesTheResult() {
        // Time is in whole seconds, matching the creation times and the 3600-second expiration
        // given to the entries.
        long now = System.currentTimeMillis() / 1000;
        ResultSink sink = new ResultSink();
        InstallationStatusHandler handler = new InstallationStatusHandler(new InstallationChecks(), sink);
        assertFalse(handler.onEntryUpdated(new com.google.firebase.installations.local.b(false, "t", 3600, now)));
        // The entry with the flag false is refused, and so is this one: created 7200 s ago, its
        // 3600 s ran out an hour before now. Neither puts anything in the sink.
        assertFalse(handler.onEntryUpdated(new com.google.firebase.installations.local.b(true, "t", 3600, now - 7200)));
        assertNull(sink.result);

        assertTrue(handler.onEntryUpdated(new com.google.firebase.installations.local.b(true, "token", 3600, now)));
        InstallationResult result = (InstallationResult) sink.result;
        assertEquals("token", result.token);
        assertEquals(3600, result.expiration);
        assertEquals(now, result.creationTime);

        Exception failure = new Exception("offline");
        // onException also returns true and passes the same exception object on to the sink.
        assertTrue(handler.onException(failure));
        assertSame(failure, sink.exception);
    }
}
