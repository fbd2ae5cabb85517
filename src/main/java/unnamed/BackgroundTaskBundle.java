/*
 * Gathers the dependencies that background tasks share into one immutable holder. The constructor
 * stores each argument in the field of the same name and does nothing else, with no null checks,
 * so each field holds exactly what the caller passed.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcei;

import java.util.concurrent.Executor;

/** The nineteen dependencies of the SDK's background tasks, as TaskFactory builds them. */
public class BackgroundTaskBundle {
    public final ServiceBundle config;
    public final Executor executor;
    public final TokenContainer token;
    public final TaskTracker tracker;
    public final QueueManager queueManager;
    public final TaskScheduler scheduler;
    public final WorkerPool workerPool;
    /**
     * Each LazyValue asks its provider only on its first get(), so holding five of them here
     * builds nothing until a task reads them.
     */
    public final LazyValue firstLazy, secondLazy, thirdLazy, fourthLazy, fifthLazy;
    public final PolicyConfig policy;
    public final LogSink logSink;
    public final zzcei adInfo;
    public final Context context;
    public final TaskDispatcher dispatcher;
    public final WorkQueue workQueue;
    public final PreferenceStore preferences;

    /**
     * Argument order is the only guide here: the five LazyValue parameters share a type, so
     * swapping two of them still compiles.
     */
    public BackgroundTaskBundle(ServiceBundle config, Executor executor, TokenContainer token, TaskTracker tracker,
                                QueueManager queueManager, TaskScheduler scheduler, WorkerPool workerPool,
                                LazyValue firstLazy, LazyValue secondLazy, LazyValue thirdLazy, LazyValue fourthLazy,
                                LazyValue fifthLazy, PolicyConfig policy, LogSink logSink, zzcei adInfo, Context context,
                                TaskDispatcher dispatcher, WorkQueue workQueue, PreferenceStore preferences) {
        this.config = config;
        this.executor = executor;
        this.token = token;
        this.tracker = tracker;
        this.queueManager = queueManager;
        this.scheduler = scheduler;
        this.workerPool = workerPool;
        this.firstLazy = firstLazy;
        this.secondLazy = secondLazy;
        this.thirdLazy = thirdLazy;
        this.fourthLazy = fourthLazy;
        this.fifthLazy = fifthLazy;
        this.policy = policy;
        this.logSink = logSink;
        this.adInfo = adInfo;
        this.context = context;
        this.dispatcher = dispatcher;
        this.workQueue = workQueue;
        this.preferences = preferences;
    }
}
