/*
 * Checks small provider classes one by one: each is built on a hand-made source or module, get()
 * is called, and the test asserts which object comes back, whether it is new each time and how
 * often sources are asked. Several providers read flags from the shared ConsentRegistry, so a flag
 * is flipped between two calls on the same provider, and every flag used is put back to its
 * default after each test. Counting shows whether a value is fetched when a provider is built or
 * only when it is used.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.zzcei;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

@RunWith(RobolectricTestRunner.class)
public class DependencyFactoriesTest {
    /**
     * Every flag a test may change, listed so resetFlags can restore each one and no test sees
     * another's setting.
     */
    static final ConsentKey[] FLAGS = {ConsentKeys.consentFallback, ConsentKeys.PAYLOAD_ENTRY_ENABLED,
            ConsentKeys.USE_SCHEDULED_SIGNALS};

    @After
    public void resetFlags() {
        for (ConsentKey key : FLAGS) {
            ConsentRegistry.getInstance().set(key, key.defaultValue);
        }
    }

    /** A provider that counts how often it is asked. */
    static final class Counting implements ValueProvider {
        final Object value;
        /**
         * Goes up by one on each get, whether or not the value is then used.
         */
        int asked;

        Counting(Object value) {
            this.value = value;
        }

        @Override
        public Object get() {
            asked++;
            return value;
        }
    }

    @Test
    public void valueSupplierReadsItsSource() {
        Object value = new Object();
        assertSame(value, new ValueSupplier(new ValueSource(value)).get());
    }

    @Test
    public void constantSupplierHandsOutItsValue() {
        StoredValue value = new StoredValue();
        ConstantSupplier supplier = new ConstantSupplier(value);
        // The same instance comes back on each call.
        assertSame(value, supplier.get());
        assertSame(value, supplier.get());
    }

    @Test
    public void setProvidersWrapTheProvidedSet() {
        Set<String> set = new HashSet<>();
        SetProvider provider = new SetProvider(set);
        // Each get wraps the same provided set in a new wrapper.
        SetWrapper wrapper = (SetWrapper) new ConsentSetProvider(provider).get();
        assertSame(set, wrapper.set);
        assertNotSame(wrapper, new ConsentSetProvider(provider).get());

        ReadOnlySetWrapper readOnly = (ReadOnlySetWrapper) new SetWrapperProvider(provider).get();
        // The addition made after the read-only wrapper was built still shows, so the wrapper
        // views the set rather than copying it; writing through it is refused.
        set.add("a");
        assertTrue(readOnly.set.contains("a"));
        assertThrows(UnsupportedOperationException.class, () -> readOnly.set.add("b"));
    }

    @Test
    public void viewGroupSupplierAsksItsSource() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        ViewGroupSupplier supplier = new ViewGroupSupplier(new ViewGroupSource(group));
        assertSame(group, supplier.get());
        assertSame(group, supplier.getViewGroup());
    }

    @Test
    public void contextProviderNeedsAContext() {
        Context context = RuntimeEnvironment.getApplication();
        assertSame(context, new ContextProvider(new AppContextModule(context)).get());
        // Building with a null context succeeds; the NullPointerException comes when the context
        // is asked for.
        assertThrows(NullPointerException.class, () -> new ContextProvider(new AppContextModule(null)).getContext());
    }

    @Test
    public void consentIsGrantedUnlessUnansweredAndTheFallbackIsOff() {
        // An answered consent, even false, counts as granted; only an unanswered one (null)
        // depends on the fallback flag.
        assertTrue(new ConsentGate(new ConsentDataModule(new ConsentData(false))).get());
        ConsentGate unanswered = new ConsentGate(new ConsentDataModule(new ConsentData(null)));
        assertFalse(unanswered.get());
        // The same gate changes its answer once the flag is set, so it reads the flag on every get
        // rather than when it is built.
        ConsentRegistry.getInstance().set(ConsentKeys.consentFallback, true);
        assertTrue(unanswered.get());
    }

    @Test
    public void setSupplierHoldsOneEntryWhenItsFlagIsOn() {
        Payload payload = new Payload();
        // With the flag off get returns an empty set; once the flag is on, the same supplier
        // returns one entry holding the payload and SharedResources.defaultResource.
        SetSupplier supplier = new SetSupplier(new ModuleValue<>(payload), null);
        assertTrue(((Set) supplier.get()).isEmpty());
        ConsentRegistry.getInstance().set(ConsentKeys.PAYLOAD_ENTRY_ENABLED, true);
        Set<PayloadEntry> entries = (Set<PayloadEntry>) supplier.get();
        assertEquals(1, entries.size());
        assertSame(payload, entries.iterator().next().payload);
        assertSame(SharedResources.defaultResource, entries.iterator().next().resource);
    }

    @Test
    public void theSignalProviderFollowsItsFlag() {
        Counting primary = new Counting(new SignalProvider() { });
        Counting fallback = new Counting(new SignalProvider() { });
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        ExecutorBoundProviderFactory factory =
                new ExecutorBoundProviderFactory(primary, fallback, new ModuleValue<>(executor));
        // With the flag off the fallback's value is returned unwrapped and primary is never asked.
        assertSame(fallback.value, factory.get());
        assertEquals(0, primary.asked);

        ConsentRegistry.getInstance().set(ConsentKeys.USE_SCHEDULED_SIGNALS, true);
        // With the flag on the result wraps primary's value with the executor; fallback.asked
        // stays at 1, so the fallback is not asked on this call.
        TimedSignalProvider timed = (TimedSignalProvider) factory.get();
        assertSame(primary.value, timed.provider);
        assertSame(executor, timed.executor);
        assertEquals(1, fallback.asked);
        // Shuts the scheduled executor down so its thread does not outlive the test.
        executor.shutdown();
    }

    /**
     * Builds a ServiceBundleProvider from fresh objects, except the request context and report
     * sink that the caller wants to find in the bundle.
     */
    static ServiceBundleProvider serviceBundleProvider(RequestContext context, ReportSink sink) {
        return new ServiceBundleProvider(new RequestContextModule(context),
                new RequestOptionsModule(new RequestOptions()), new ModuleValue<>(new EventMonitor()),
                new ModuleValue<>(new ListenerRegistry()), new TaskSchedulerModule(new TaskScheduler()),
                new SignalSourceModule(new SignalSource()), new ModuleValue<>(new ResponseHandler()),
                new SessionStateModule(new SessionState()), new ModuleValue<>(sink));
    }

    @Test
    public void serviceBundleProviderBuildsANewBundleEachTime() {
        RequestContext context = new RequestContext();
        ReportSink sink = new ReportSink();
        ServiceBundleProvider provider = serviceBundleProvider(context, sink);
        ServiceBundle bundle = provider.get();
        assertSame(context, bundle.requestContext);
        assertSame(sink, bundle.reportSink);
        // Each get builds a new bundle.
        assertNotSame(bundle, provider.get());
    }

    @Test
    public void taskFactoryBuildsTheBundleWithLazyValuesAskedOnce() {
        // Runs tasks on the calling thread, so nothing here waits on another thread.
        Executor executor = Runnable::run;
        // The same counter is passed for all five lazy dependencies, so a single count shows
        // whether any of them was asked.
        Counting lazy = new Counting(new Object());
        Context context = RuntimeEnvironment.getApplication();
        zzcei adInfo = new zzcei();
        WorkQueue queue = new WorkQueue();
        TaskFactory factory = new TaskFactory(serviceBundleProvider(new RequestContext(), new ReportSink()), new ModuleValue<>(executor),
                new TokenContainerProvider(new TokenContainer()), new ModuleValue<>(new TaskTracker()),
                new QueueManagerProvider(new QueueManager()), new ModuleValue<>(new TaskScheduler()),
                new WorkerPoolProvider(new WorkerPool()), lazy, lazy, lazy, lazy, lazy,
                new PolicyConfigProvider(new PolicyConfig()), new ModuleValue<>(new LogSink()),
                new AdInfoProvider(adInfo), new ContextProvider(new AppContextModule(context)),
                new ModuleValue<>(new TaskDispatcher()), new ModuleValue<>(queue),
                new ModuleValue<>(new PreferenceStore()));
        BackgroundTaskBundle bundle = (BackgroundTaskBundle) factory.get();
        assertSame(executor, bundle.executor);
        assertSame(adInfo, bundle.adInfo);
        assertSame(context, bundle.context);
        assertSame(queue, bundle.workQueue);
        // Building the bundle asks none of the lazies; the third is asked on first use only and
        // keeps that value for the second call.
        assertEquals(0, lazy.asked);
        assertSame(lazy.value, bundle.thirdLazy.get());
        assertSame(lazy.value, bundle.thirdLazy.get());
        assertEquals(1, lazy.asked);
    }
}
