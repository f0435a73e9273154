/*
 * Builds and drives the tracker's work: the constructor creates storage, controller state, the
 * request factory and a fixed set of tasks, and fills the shared payload data. It also hands the
 * controller to the task manager. Once loadStorage has started loading, processStartup merges
 * configured identifiers and consent into storage and registers the controller on the instance
 * state's lists. applyInitResponse spreads the stored init response over controller state,
 * networking and the privacy layer. Queued work sits in six ArrayDeque queues, and processQueue
 * starts only the head of one queue, and only once storage.i() is true. Most entry points are
 * synchronized on the controller, so the queues are read and changed under its monitor.
 */
package tracker.controller;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.kochava.tracker.attribution.internal.InstallAttributionResponse;
import com.kochava.tracker.init.internal.InitResponseAttribution;
import com.kochava.tracker.init.internal.InitResponseConfig;
import com.kochava.tracker.init.internal.InitResponseInstall;
import com.kochava.tracker.init.internal.InitResponseInternalLogging;
import com.kochava.tracker.init.internal.InitResponseNetworking;
import com.kochava.tracker.init.internal.InitResponsePrivacy;
import com.kochava.tracker.init.internal.InitResponsePrivacyIntelligentIntelligentConsent;
import com.kochava.tracker.init.internal.InitResponsePushNotifications;
import com.kochava.tracker.init.internal.InitResponseSessions;
import com.kochava.tracker.payload.internal.url.RotationUrl;
import com.kochava.tracker.payload.internal.url.RotationUrlVariation;

import e.e.c.b.y;
import sdk.analytics.core.log.internal.Logger;
import sdk.analytics.core.profile.internal.TrackerHandle;
import sdk.analytics.core.state.monitor.StateMonitor;
import sdk.analytics.tracker.consent.status.ConsentManager;
import sdk.analytics.tracker.modules.internal.ModuleController;
import tracker.profile.ProfileManager;
import tracker.state.k_2;
import tracker.state.l_2;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * The controller is the manager of the tracker.
 */
@AnyThread
public final class TrackerController
        implements
        d_2,
        e.i.a.e.a.c_2,
        e.i.a.n.c.a.d_2,
        e.i.a.k.a.b_2,
        e.i.a.a.a.d_2,
        e.i.b.q.a.f_2,
        b_2,
        a,
        e.i.a.d.a.d_2,
        e.i.b.r.a.b_2,
        TrackerHandle {

    /**
     * Methods below cast this logger to e.i.a.g.a.d_2 to reach its fields a, b and c, and LOGGER
     * casts the same object to Logger. Both casts succeed only if the object is both types;
     * otherwise class initialisation throws ClassCastException.
     */
    @NonNull
    public static final e.i.a.g.a.a LOG = new e.i.a.g.a.d_2(e.i.b.o.b.a.b(), "Tracker", "Controller");

    /**
     * The same logger, as the profile manager reads it.
     */
    @NonNull
    public static final Logger LOGGER = (Logger) LOG;

    /**
     * The persisted profile, loaded with the storage.
     */
    @NonNull
    public final ProfileManager profileManager;

    /**
     * Consent listeners, the app state monitor and the modules, wired once the profile has loaded.
     */
    @NonNull
    public final ConsentManager consentManager = new ConsentManager();
    @NonNull
    public final StateMonitor stateMonitor = new StateMonitor();
    @NonNull
    public final ModuleController moduleController = new ModuleController();

    /**
     * The network status helper.
     */
    @NonNull
    @VisibleForTesting
    public final e.i.a.l.a.a networkStatus;

    /**
     * Device task queue.
     */
    @NonNull
    @VisibleForTesting
    public final ArrayDeque<e.i.a.e.a.b_2> deviceQueue = new ArrayDeque<>();

    /**
     * Start task queue.
     */
    @NonNull
    @VisibleForTesting
    public final ArrayDeque<e.i.a.e.a.b_2> startQueue = new ArrayDeque<>();

    /**
     * Event task queue.
     */
    @NonNull
    @VisibleForTesting
    public final ArrayDeque<e.i.a.e.a.b_2> eventQueue = new ArrayDeque<>();

    /**
     * Session task queue.
     */
    @NonNull
    @VisibleForTesting
    public final ArrayDeque<e.i.a.e.a.b_2> sessionQueue = new ArrayDeque<>();

    /**
     * Attribution task queue.
     */
    @NonNull
    @VisibleForTesting
    public final ArrayDeque<e.i.a.e.a.b_2> attributionQueue = new ArrayDeque<>();

    /**
     * Identity link task queue.
     */
    @NonNull
    @VisibleForTesting
    public final ArrayDeque<e.i.a.e.a.b_2> identityQueue = new ArrayDeque<>();

    /**
     * The current controller state.
     */
    @NonNull
    @VisibleForTesting
    public final l_2 controllerState;

    /**
     * The identity manager.
     */
    @NonNull
    @VisibleForTesting
    public final e.i.a.a.a.c_2 identityManager;

    /**
     * The storage handler.
     */
    @NonNull
    @VisibleForTesting
    public final e.i.b.s.a.a storage;

    /**
     * The startup config.
     */
    @NonNull
    public final e.i.b.e.a.e_2 startupConfig;

    /**
     * Init task.
     */
    @NonNull
    @VisibleForTesting
    public final e.i.a.e.a.b_2 initTask;

    /**
     * Install task.
     */
    @NonNull
    @VisibleForTesting
    public final e.i.a.e.a.b_2 installTask;

    /**
     * Update task.
     */
    @NonNull
    @VisibleForTesting
    public final e.i.a.e.a.b_2 updateTask;

    /**
     * Push task.
     */
    @NonNull
    @VisibleForTesting
    public final e.i.a.e.a.b_2 pushTask;

    /**
     * Device ID task.
     */
    @NonNull
    @VisibleForTesting
    public final e.i.a.e.a.b_2 deviceIdTask;

    /**
     * Session end task.
     */
    @NonNull
    @VisibleForTesting
    public final e.i.a.e.a.b_2 sessionEndTask;

    /**
     * Deeplink task.
     */
    @NonNull
    @VisibleForTesting
    public final e.i.a.e.a.b_2 deepLinkTask;

    /**
     * Privacy task.
     */
    @NonNull
    @VisibleForTesting
    public final e.i.a.e.a.b_2 privacyTask;

    /**
     * The request factory
     */
    @NonNull
    @VisibleForTesting
    public final e.i.b.t.a.c_2 requestFactory;

    /**
     * The current app privacy state.
     */
    @NonNull
    @VisibleForTesting
    public final e.i.b.r.a.f_2 privacyState;

    /**
     * Instantiates a new Controller.
     *
     * @param config The configuration of the object.
     */
    public TrackerController(@NonNull final e.i.b.e.a.e_2 config) {
        // Kept for the tasks and callbacks that run long after construction; they read f (task
        // manager), k (instance state), b, g and i from it.
        startupConfig = config;

        // Register with the task manager.
        final e.i.a.n.c.a.b_2 taskManager = config.f;
        // Removing before adding keeps the controller from being registered twice when a task
        // manager is reused. The same remove-then-add pattern is used for every list in
        // processStartup.
        taskManager.d.remove(this);
        taskManager.d.add(this);

        // Setup the internal variables
        networkStatus = new e.i.a.l.a.a();
        // Every later use casts controllerState to k_2, so this field must keep holding a k_2 even
        // though it is declared as l_2.
        controllerState = new k_2();
        identityManager = new e.i.a.a.a.a(config.b, config.f);
        storage = new e.i.b.s.a.a(config.b, config.f, config.a);
        // Only constructed here; loading starts in loadStorage, which passes the controller in as
        // the callback target.
        profileManager = new ProfileManager(config.context, config.executor, config.startTimeMillis);
        // The factory shares the same storage, identity manager and controller state as the tasks
        // below. Payload data written into controllerState later on is therefore seen by requests
        // built after that write.
        requestFactory = new e.i.b.t.a.b_2(storage, config, identityManager, controllerState);
        privacyState = new e.i.b.r.a.e_2(config.f);

        // A local builder; its result from b() is stored into the payload data and logged at the
        // end of the constructor.
        final e.i.b.p.c.a payloadBuilder = new e.i.b.p.c.a(config.b);

        // Each fixed task is given the controller as its first argument; most also share storage,
        // config, controllerState and requestFactory. Of these tasks, only initTask and
        // privacyTask are driven directly by methods in this class.
        initTask = new e.i.b.l.a.q(this, storage, config, controllerState, requestFactory);
        installTask = new e.i.b.n.a.e_2(this, storage, config);
        updateTask = new e.i.b.j.a.e_2(this, storage, config);
        pushTask = new e.i.b.k.a.c_2(this, config, controllerState, requestFactory);
        deviceIdTask = new e.i.b.m.a.a(this, storage, config, controllerState, requestFactory, networkStatus);
        sessionEndTask = new e.i.b.m.a.c_2(this, storage, config, controllerState, requestFactory, null);
        deepLinkTask = new e.i.b.p.a.a.d_2(this, storage, config, controllerState, requestFactory);
        privacyTask = new e.i.b.q.a.a(this, storage, config, controllerState, requestFactory, networkStatus);

        // Build the correct SDK payload parts
        {
            // Each block fetches the shared payload data from d() and holds its lock only while
            // writing one field, matching how the rest of the class writes to it.
            final e.i.b.f.a.g_2 payloadData = (e.i.b.f.a.g_2) ((k_2) controllerState).d();
            synchronized (payloadData) {
                payloadData.d = config.e;
            }
        }
        {
            final e.i.b.f.a.g_2 payloadData = (e.i.b.f.a.g_2) ((k_2) controllerState).d();
            synchronized (payloadData) {
                payloadData.m = config.j;
            }
        }
        {
            final e.i.b.f.a.g_2 payloadData = (e.i.b.f.a.g_2) ((k_2) controllerState).d();
            synchronized (payloadData) {
                payloadData.f = config.g;
            }
        }
        {
            final e.i.b.f.a.g_2 payloadData = (e.i.b.f.a.g_2) ((k_2) controllerState).d();
            synchronized (payloadData) {
                payloadData.g = "18";
            }
        }
        ((e.i.b.f.a.g_2) ((k_2) controllerState).d()).e(config.h);
        // config.l is optional; i() is only called when it is present.
        if (config.l != null) {
            payloadBuilder.i(config.l);
        }
        // The builder is filled in this fixed order and is also given the controller twice (f and
        // e) before its built value from b() is stored with g().
        payloadBuilder.c();
        payloadBuilder.h();
        payloadBuilder.d();
        payloadBuilder.g();
        payloadBuilder.f(this);
        payloadBuilder.e(this);
        ((e.i.b.f.a.g_2) ((k_2) controllerState).d()).g(payloadBuilder.b());

        // The logger writes through its field a, passing the level and its two tag fields b and c.
        final e.i.a.g.a.d_2 logger = (e.i.a.g.a.d_2) LOG;
        logger.a.b(Log.VERBOSE, logger.b, logger.c, "Registered Modules");
        logger.a.b(Log.VERBOSE, logger.b, logger.c, payloadBuilder.b());
    }

    /**
     * Storage is handed the controller before the profile load starts. Until storage.i() reports
     * true, processQueue, startPrivacyTask and crash reporting all return without doing anything.
     */
    public final synchronized void loadStorage() {
        storage.j(this);
        profileManager.startLoad(this);
    }

    /**
     * Applies the privacy state, once the profile has loaded.
     */
    public final void checkPrivacy() {
        // Delegates to a(), which copies the current privacy keys and permissions into the
        // controller state.
        a();
    }

    /**
     * Applies the attribution consent, once the profile has loaded.
     */
    public final void checkConsent() {
        updateConsentState();
    }

    /**
     * Starts the session: the session queue gets its chance to run.
     */
    @WorkerThread
    public final synchronized void startSession() {
        // Only the session queue's head is tried; if it cannot start yet, it stays queued and
        // processQueues tries it again later.
        processQueue(sessionQueue);
    }

    /**
     * Uncaught-exception callback. It is not synchronized, so it never waits on the controller's
     * monitor. The crash is always logged. A report is sent only when storage is ready, the
     * InternalLogging permission passes the controller state's f(), and a post value is found.
     */
    @Override
    public final void b(@NonNull final Thread thread, @NonNull final Throwable throwable) {
        final e.i.a.g.a.d_2 logger = (e.i.a.g.a.d_2) LOG;
        logger.b("UncaughtException, " + thread.getName());
        logger.a.b(Log.ERROR, logger.b, logger.c, throwable);

        // Ensure we have a valid state
        if (!storage.i()) {
            return;
        }

        // If internal logging is not allowed, do not report the crash
        final e.i.b.q.a.g_2 permission = e.i.b.q.a.g_2.InternalLogging;
        if (!((k_2) controllerState).f(permission)) {
            return;
        }

        // Create a post data about the crash
        final String postData = y.coalesce(((e.i.b.s.a.e_2) storage.l()).d(), startupConfig.a());
        // The value comes from the stored identifier or, failing that, the config's a(); if
        // neither is present, nothing is sent.
        if (postData == null) return;

        // Create an immediate send attempt
        final Uri uri = permission.f();
        // The report task gets the config's b, the InternalLogging permission's URI, the post
        // value and the crash details. Its x field takes config.g, the same value the constructor
        // wrote into payload field f.
        final e.i.a.c.a.a task = new e.i.a.c.a.a(
                startupConfig.b,
                uri,
                postData,
                thread,
                throwable);
        synchronized (task) {
            task.x = startupConfig.g;
        }
        // The shared log buffer is copied into a new list while its lock is held, so later log
        // writes cannot change what the report carries.
        final e.i.a.b.a.a<e.i.a.g.a.b_2> logBuffer = e.i.b.o.b.a.b().a_4;
        final ArrayList logLines;
        synchronized (logBuffer) {
            logLines = new ArrayList<>(Arrays.asList(logBuffer.a.toArray()));
        }
        synchronized (task) {
            task.y_2 = logLines;
        }
        final e.i.a.n.c.a.b_2 taskManager = startupConfig.f;
        // Runs the report on the executor returned by taskManager.b.a(), wrapped with the task
        // manager, instead of on the crashing thread.
        taskManager.b.a().execute(new e.i.a.n.c.a.a(taskManager, task));
    }

    @Override
    @WorkerThread
    public final synchronized void onActivityResumed(@NonNull final Activity activity) {
    }

    /**
     * Only Add actions react. They try the privacy task without cancelling one that is already
     * running; every other action is ignored.
     */
    @Override
    @WorkerThread
    public final synchronized void d(@NonNull final e.i.b.q.a.e_2 queue, @NonNull final e.i.a.m.b.a.c_2 action) {
        if (action != e.i.a.m.b.a.c_2.Add) {
            return;
        }
        startPrivacyTask(false);
    }

    /**
     * Both lists are read under the privacy state's lock and handed to the controller state
     * without being copied. The controller state therefore holds the same list objects as the
     * privacy state.
     */
    @Override
    public final synchronized void a() {
        // Apply the privacy state to the controller state.
        final e.i.b.r.a.e_2 privacy = (e.i.b.r.a.e_2) privacyState;
        final List<String> privacyKeys;
        synchronized (privacy) {
            privacyKeys = privacy.f;
        }
        final k_2 state = (k_2) controllerState;
        synchronized (state) {
            state.k = privacyKeys;
        }
        final List<e.i.b.q.a.g_2> privacyPermissions;
        synchronized (privacy) {
            privacyPermissions = privacy.g;
        }
        state.n(privacyPermissions);
    }

    /**
     * Queues a task from the same factory that processStartup uses when the configured flag
     * differs from the stored one, then tries to start it. The new task starts at once only if it
     * is the head of the queue.
     */
    @Override
    @WorkerThread
    public final synchronized void e(final boolean enabled) {
        attributionQueue.offer(e.i.b.m.a.c_2.x(
                this,
                storage,
                startupConfig,
                controllerState,
                requestFactory,
                enabled));
        processQueue(attributionQueue);
    }

    /**
     * Value-changed callback shared by two sources, which are told apart by reference against the
     * instance state's c() and b(). A null value for storeId ends the call with nothing done.
     */
    @Override
    @WorkerThread
    public final synchronized void g(@NonNull final e.i.a.d.a.c_2 source, @NonNull final String storeId) {
        final e.i.a.d.a.b_2 sourceImpl = (e.i.a.d.a.b_2) source;
        final e.i.a.f.b.d_2 data;
        synchronized (sourceImpl) {
            data = sourceImpl.d.g(storeId, false);
        }
        if (data == null) {
            return;
        }

        // Identity links are sent immediately.
        if (source == ((h_2) startupConfig.k).c()) {
            // Only String values become identity link tasks; a value of any other type is dropped
            // without a log line.
            final e.i.a.f.b.c_2 value = (e.i.a.f.b.c_2) data;
            if (value.j() == e.i.a.f.b.i_2.String) {
                final e.i.a.g.a.d_2 logger = (e.i.a.g.a.d_2) LOG;
                logger.a.b(Log.VERBOSE, logger.b, logger.c, "Process registered identity link");
                identityQueue.offer(e.i.b.m.a.b_2.x(
                        this,
                        storage,
                        startupConfig,
                        controllerState,
                        requestFactory,
                        storeId,
                        value.b()));
                processQueue(identityQueue);
            }
        }

        // Silently update the stored identifiers.
        if (source == ((h_2) startupConfig.k).b()) {
            final e.i.a.g.a.d_2 logger = (e.i.a.g.a.d_2) LOG;
            logger.a.b(Log.VERBOSE, logger.b, logger.c, "Process registered custom device identifier");
            // Read, change, write back: the stored custom identifiers are fetched, storeId is set,
            // and the whole set is written with m().
            final e.i.a.f.b.g_2 identifiers = storage.h().b();
            identifiers.h(storeId, data);
            storage.h().m(identifiers);
        }
    }

    /**
     * With last true, an init is started and every queue is tried. Otherwise, any running privacy
     * task is cancelled and the privacy task is tried again.
     */
    @Override
    @WorkerThread
    public final synchronized void i(final boolean last) {
        if (last) {
            // Send an init request.
            startInit();
            processQueues();
        } else {
            startPrivacyTask(true);
        }
    }

    /**
     * Copies the privacy state's h flag into the instance state's l. Only when the flag is false
     * does this start an init and try the queues; when it is true, nothing more happens here.
     */
    @Override
    public final synchronized void h() {
        final e.i.b.r.a.e_2 privacy = (e.i.b.r.a.e_2) privacyState;
        final boolean adLimited;
        synchronized (privacy) {
            adLimited = privacy.h;
        }

        final h_2 instanceState = (h_2) startupConfig.k;
        synchronized (instanceState) {
            instanceState.l = adLimited;
        }

        if (!adLimited) {
            // Send a init request.
            startInit();

            // Process pending queues
            processQueues();
        }
    }

    /**
     * Not synchronized. The consent and its change time in milliseconds are stored before the
     * payload and the _gdpr flag are recomputed from them.
     */
    @Override
    public final void c(@NonNull final e.i.b.r.a.a consent) {
        // Store the new consent and the time it changed.
        storage.m().c(consent);
        storage.m().d(System.currentTimeMillis());

        // Attribution consent is reflected immediately.
        updateConsentState();
    }

    /**
     * Updates the current attribution consent data.
     */
    @WorkerThread
    public final void updateConsentState() {
        // Reads back the stored consent and its change time, then derives two booleans from the
        // same intelligent-consent section of the stored init response. Field d is read under the
        // consent storage's lock.
        final e.i.b.r.a.a consent = storage.m().b();
        final e.i.b.s.a.h_2 consentStorage = storage.m();
        final long changedAt;
        synchronized (consentStorage) {
            changedAt = consentStorage.d;
        }

        // Calculate attribution condition based on the current remote state, and consent.
        final boolean isRequired = ((InitResponsePrivacyIntelligentIntelligentConsent) ((InitResponsePrivacy) storage
                .g()
                .b()
                .g())
                .f())
                .c();
        // The b() value of that section is stored under the "required" key below, while c()
        // decides whether a block is built at all.
        final boolean isAttributionOptional = ((InitResponsePrivacyIntelligentIntelligentConsent) ((InitResponsePrivacy) storage
                .g()
                .b()
                .g())
                .f())
                .b();

        // Create the attribution consent JSON data
        if (isRequired) {
            // Builds the consent block only when isRequired is true. When it is false, the
            // payload's q is cleared below, so no block is sent.
            final e.i.a.f.b.g_2 root = e.i.a.f.b.f_2.E();
            final e.i.a.f.b.f_2 rootImpl = (e.i.a.f.b.f_2) root;
            rootImpl.n("required", isAttributionOptional);

            // The time is added only for GRANTED and is in whole seconds, truncated; for example,
            // changedAt 12345 ms gives 12.
            if (consent == e.i.b.r.a.a.GRANTED) {
                rootImpl.d("time", changedAt / 1000L);
            }

            final e.i.b.f.a.g_2 payloadData = (e.i.b.f.a.g_2) ((k_2) controllerState).d();
            synchronized (payloadData) {
                payloadData.q = root;
            }
        } else {
            final e.i.b.f.a.g_2 payloadData = (e.i.b.f.a.g_2) ((k_2) controllerState).d();
            synchronized (payloadData) {
                payloadData.q = null;
            }
        }

        // Attribution consent is reflected on the global setting.
        if (isRequired && isAttributionOptional &&
                (consent == e.i.b.r.a.a.DECLINED || consent == e.i.b.r.a.a.NOT_ANSWERED)) {
            ((e.i.b.r.a.e_2) privacyState).i("_gdpr", true);
        } else {
            ((e.i.b.r.a.e_2) privacyState).i("_gdpr", false);
        }
    }

    @Override
    public final synchronized void f(@NonNull final e.i.a.d.a.c_2 source, @NonNull final String storeId) {
    }

    /**
     * Posts the start of the given task to the task manager.
     *
     * @param action The task to start.
     */
    public final void postTaskStart(@NonNull final e.i.a.e.a.b_2 action) {
        // The task is not started inline: its start() is wrapped and posted through
        // taskManager.b.e. It therefore runs after this method returns, on whatever that target
        // runs.
        final Runnable starter = new Runnable() {
            @Override
            public final void run() {
                action.start();
            }
        };
        final e.i.a.n.c.a.b_2 taskManager = startupConfig.f;
        taskManager.b.e.post(new e.i.a.n.c.a.a(taskManager, starter));
    }

    /**
     * Looks at the front of the queue and attempts to start the task.
     *
     * @param queue The queue to perform the check on.
     */
    @WorkerThread
    public final void processQueue(@NonNull final ArrayDeque<e.i.a.e.a.b_2> queue) {
        // peek leaves the task in the queue, and only the head is ever looked at, so a head that
        // cannot start yet holds back every task behind it. For an empty queue peek gives null and
        // nothing happens. Otherwise the head starts only when storage is ready, its f() is false
        // and its a() is true.
        final e.i.a.e.a.b_2 task = queue.peek();
        if (!storage.i()) return;
        if (task == null) return;
        if (task.f()) return;
        if (!task.a()) return;

        task.start();
    }

    /**
     * Attempts to start the privacy task, or an init request if one is due.
     *
     * @param cancelRunning Whether a running privacy task is cancelled first.
     */
    @WorkerThread
    public final void startPrivacyTask(final boolean cancelRunning) {
        // Returns unless storage is ready and initTask.f() is true. An init that is running or can
        // be sent takes precedence over privacy: a running init makes this wait, and a sendable
        // init is started instead.
        if (!storage.i()) return;
        if (!initTask.f()) return;

        // Stop any existing privacy task.
        if (cancelRunning) {
            if (privacyTask.isStarted()) {
                privacyTask.cancel();
            }
        }

        if (!privacyTask.a()) return;

        // Wait for init to complete.
        if (initTask.isStarted()) return;

        // We can send and init request, so do it immediately.
        if (initTask.a()) {
            startInit();
            return;
        }

        privacyTask.start();
    }

    /**
     * Apply init configurations to dependencies.
     */
    @WorkerThread
    public final void applyInitResponse() {
        // Works from the init response last stored, so it can be applied before a new init reply
        // arrives.
        final e.i.b.l.a.a initResponse = storage.g().b();

        // Based on the post data, we can setup the identifiers.
        final String primaryId = y.coalesce(((e.i.b.s.a.e_2) storage.l()).d(), startupConfig.a());
        // Uses the same fallback as crash reporting: the stored identifier, or the config's a()
        // when none is stored.
        final e.i.b.f.a.g_2 primaryIdData = (e.i.b.f.a.g_2) ((k_2) controllerState).d();
        synchronized (primaryIdData) {
            primaryIdData.c = primaryId;
        }
        final e.i.b.f.a.g_2 secondaryIdData = (e.i.b.f.a.g_2) ((k_2) controllerState).d();
        final String secondaryId;
        // The method itself is not synchronized, so both stored values are read while holding the
        // controller's monitor.
        synchronized (this) {
            secondaryId = y.coalesce(((e.i.b.s.a.e_2) storage.l()).f(), ((e.i.b.s.a.e_2) storage.l()).e());
        }
        synchronized (secondaryIdData) {
            secondaryIdData.e_4 = secondaryId;
        }
        final e.i.b.f.a.g_2 configData = (e.i.b.f.a.g_2) ((k_2) controllerState).d();
        // A blank config value is turned into null, so the payload carries either null or a
        // non-blank string.
        String configValue = ((InitResponseConfig) initResponse.e()).b();
        if (y.isBlank(configValue)) {
            configValue = null;
        }
        synchronized (configData) {
            configData.o = configValue;
        }

        // Identifiers used by init.
        ((e.i.b.f.a.g_2) ((k_2) controllerState).d()).f(storage.h().f());

        // Privacy values.
        ((k_2) controllerState).h(((InitResponsePrivacy) initResponse.g()).c());
        ((k_2) controllerState).g(((InitResponsePrivacy) initResponse.g()).b());

        // Build the global blocks.
        {
            // Build global block.
            final ArrayList<e.i.b.q.a.g_2> blockedPermissions = new ArrayList<>();
            // Each disabled feature adds its permissions to one list. For example, if sessions are
            // off and install c() is false, the list becomes SessionBegin, SessionEnd, Update.
            if (!((InitResponseSessions) initResponse.n()).d()) {
                blockedPermissions.add(e.i.b.q.a.g_2.SessionBegin);
                blockedPermissions.add(e.i.b.q.a.g_2.SessionEnd);
            }
            if (!((InitResponsePushNotifications) initResponse.m()).c()) {
                blockedPermissions.add(e.i.b.q.a.g_2.PushTokenAdd);
                blockedPermissions.add(e.i.b.q.a.g_2.PushTokenRemove);
            }
            if (!((InitResponseInstall) initResponse.c()).c()) {
                blockedPermissions.add(e.i.b.q.a.g_2.Update);
            }
            // InternalLogging blocked here is what the crash callback later checks through the
            // controller state's f().
            if (!((InitResponseInternalLogging) initResponse.k()).b()) {
                blockedPermissions.add(e.i.b.q.a.g_2.InternalLogging);
            }
            if (!((InitResponseAttribution) initResponse.d()).c()) {
                blockedPermissions.add(e.i.b.q.a.g_2.GetAttribution);
            }

            ((k_2) controllerState).l(blockedPermissions);
            ((k_2) controllerState).i(((InitResponsePrivacy) initResponse.g()).d());
            ((k_2) controllerState).k(((InitResponsePrivacy) initResponse.g()).e());
        }

        // Pending identifier updates.
        ((e.i.b.f.a.g_2) ((k_2) controllerState).d()).i(((e.i.b.s.a.e_2) storage.l()).g());
        ((e.i.b.f.a.g_2) ((k_2) controllerState).d()).h(storage.c().b());
        ((e.i.b.f.a.g_2) ((k_2) controllerState).d()).d(storage.h().d());
        ((e.i.b.f.a.g_2) ((k_2) controllerState).d()).c(storage.h().n);

        // Individual updates.
        ((e.i.b.f.a.e_2) ((k_2) controllerState).c()).n(storage.h().e());
        ((e.i.b.f.a.e_2) ((k_2) controllerState).c()).m(storage.h().c());
        ((e.i.b.f.a.e_2) ((k_2) controllerState).c()).g(storage.h().b());
        ((e.i.b.f.a.e_2) ((k_2) controllerState).c()).f(storage.h().h());

        // Setup the network configuration
        networkStatus.c(((InitResponseNetworking) initResponse.i()).b());
        // After networking, the privacy layer is rebuilt from the init response and the _alat and
        // _dlat flags are set. Only then are its e(), f() and g() values copied into the
        // controller and instance states. updateConsentState runs after that copy, and the stored
        // g().c() value is applied last.
        e.i.b.q.a.g_2.i(((InitResponseNetworking) initResponse.i()).e());

        // Build privacy layer
        ((e.i.b.r.a.e_2) privacyState).h(((InitResponsePrivacy) initResponse.g()).g());

        // Setup certain remote flags
        ((e.i.b.r.a.e_2) privacyState).i("_alat", storage.h().h());
        ((e.i.b.r.a.e_2) privacyState).i("_dlat", ((e.i.b.f.a.e_2) ((k_2) controllerState).c()).d());

        // Apply the privacy state
        ((k_2) controllerState).m(((e.i.b.r.a.e_2) privacyState).e());
        ((k_2) controllerState).n(((e.i.b.r.a.e_2) privacyState).f());
        ((h_2) startupConfig.k).k(((e.i.b.r.a.e_2) privacyState).g());

        // Update attribution consent flow.
        updateConsentState();

        ((k_2) controllerState).j(storage.g().c());
    }

    /**
     * Applies the startup configuration, registers the listeners and queues startup tasks.
     */
    @WorkerThread
    public final void processStartup() {
        // The whole startup runs under the instance state's lock. The steps run in order: custom
        // identifiers, the attribution flag, identity links, policies and flags, the reset check,
        // then consent. Tasks are only offered to queues here; they start when a queue is
        // processed later.
        final i_2 instance = startupConfig.k;
        synchronized (instance) {
            final e.i.a.f.b.g_2 customIdentifiers = storage.h().b();
            final h_2 instanceState = (h_2) instance;

            //
            // Start custom identifiers
            //

            if (((e.i.a.d.a.b_2) instanceState.b()).c()) {
                // When the configured source's c() is true, its values are merged into the stored
                // custom identifiers and persisted. After that, the source's store is called with
                // x() and refilled from the merged stored set.
                final e.i.a.d.a.b_2 configuredSource = (e.i.a.d.a.b_2) instanceState.b();
                final e.i.a.f.b.g_2 configuredValues;
                synchronized (configuredSource) {
                    configuredValues = configuredSource.d.c();
                }
                customIdentifiers.b(configuredValues);
                storage.h().m(customIdentifiers);
            }

            // Replace the source values with the merged values.
            final e.i.a.d.a.b_2 customIdentifierSource = (e.i.a.d.a.b_2) instanceState.b();
            synchronized (customIdentifierSource) {
                customIdentifierSource.d.x();
                customIdentifierSource.d.b(customIdentifiers);
            }

            final e.i.a.d.a.b_2 customIdentifierListeners = (e.i.a.d.a.b_2) ((h_2) startupConfig.k).b();
            customIdentifierListeners.e_4.remove(this);
            customIdentifierListeners.e_4.add(this);

            // If a value was configured (j not null) and f() differs from the stored value, an
            // attribution task carrying f() is queued. For example, stored true with configured
            // false queues a task with false, while no configured value makes the instance adopt
            // the stored true through i().
            final boolean storedValue = storage.h().h();
            final boolean hasConfiguredValue;
            synchronized (instanceState) {
                hasConfiguredValue = instanceState.j != null;
            }
            if (hasConfiguredValue && instanceState.f() != storedValue) {
                attributionQueue.offer(e.i.b.m.a.c_2.x(
                        this,
                        storage,
                        startupConfig,
                        controllerState,
                        requestFactory,
                        instanceState.f()));
            } else {
                instanceState.i(storedValue);
            }

            final h_2 stateListeners = (h_2) startupConfig.k;
            stateListeners.e_4.remove(this);
            stateListeners.e_4.add(this);

            //
            // On start configured identity link
            //

            final e.i.a.f.b.g_2 identifiers = storage.h().d();

            // B() is taken before b() merges the SDK links into the stored set, so it is computed
            // against the links as they were stored. Each of its entries with a non-null string
            // value gets its own identity task, and null entries are skipped.
            if (((e.i.a.d.a.b_2) instanceState.c()).c()) {
                final e.i.a.f.b.g_2 sdkIdentityLinks = ((e.i.a.d.a.b_2) instanceState.c()).b();
                final e.i.a.f.b.g_2 mergedIdentityLinks = identifiers.B(sdkIdentityLinks);

                identifiers.b(sdkIdentityLinks);

                for (final String key : mergedIdentityLinks.m()) {
                    final String value = mergedIdentityLinks.getString(key, null);

                    if (value == null) {
                        continue;
                    }

                    identityQueue.offer(e.i.b.m.a.b_2.x(
                            this,
                            storage,
                            startupConfig,
                            controllerState,
                            requestFactory,
                            key,
                            value));
                }
            }

            // Update the available identity links
            ((e.i.a.d.a.b_2) instanceState.c()).e(identifiers);

            //
            // On change identity link listener
            //

            final e.i.a.d.a.b_2 identityLinkListeners = (e.i.a.d.a.b_2) ((h_2) startupConfig.k).c();
            // Registered only after the startup identity tasks are queued.
            identityLinkListeners.e_4.remove(this);
            identityLinkListeners.e_4.add(this);

            // Set additional policies
            for (final e.i.b.r.a.c_2 policy : (ArrayList<e.i.b.r.a.c_2>) instanceState.e()) {
                ((e.i.b.r.a.e_2) privacyState).d(policy);
            }

            // Set additional flags
            for (final Map.Entry flag : (Set<Map.Entry>) ((HashMap) instanceState.d()).entrySet()) {
                // Each value is cast to Boolean and unboxed, so a null value in this map throws
                // NullPointerException.
                final String key = (String) flag.getKey();
                final boolean value = (Boolean) flag.getValue();
                ((e.i.b.r.a.e_2) privacyState).i(key, value);
            }

            // Joins the instance state's f list; callbacks d and i drive the privacy task.
            final h_2 privacyListeners = (h_2) startupConfig.k;
            privacyListeners.f.remove(this);
            privacyListeners.f.add(this);

            //
            // Start reset check
            //

            final boolean bothResetEnabled = ((e.i.b.s.a.e_2) storage.l()).i();

            // Change the reset enabled
            ((e.i.b.s.a.e_2) storage.l()).m(startupConfig.b() && startupConfig.i);

            // If reset was enabled previously, and is now fully off
            if (startupConfig.b() && bothResetEnabled && !startupConfig.i) {
                // The old setting was read before m() overwrote it, which lets this branch see the
                // previous state. For example, previously stored true, b() true and i now false:
                // the stored setting becomes false, s is reset to 0, and the attribution is
                // replaced with InstallAttributionResponse.d().
                storage.h().s(0L);
                storage.h().l(InstallAttributionResponse.d());
            }

            //
            // Start attribution consent
            //

            final h_2 consentListeners = (h_2) startupConfig.k;
            // Joins the instance state's d list, which reaches c(consent).
            consentListeners.d.remove(this);
            consentListeners.d.add(this);

            // If we were provided data on boot
            if (((h_2) startupConfig.k).a() != e.i.b.r.a.a.NOT_ANSWERED) {
                // Save new consent data.
                storage.m().c(((h_2) startupConfig.k).a());
                // Only an answered boot consent overwrites storage, together with the current
                // time. With NOT_ANSWERED, the stored consent is what j() receives next.
                storage.m().d(System.currentTimeMillis());
            }

            // Start the state with the stored setting
            ((h_2) startupConfig.k).j(storage.m().b());

            // Detects state changes
            final h_2 changeListeners = (h_2) startupConfig.k;
            // Joins the g list, whose callbacks are h() and i(last).
            changeListeners.g.remove(this);
            changeListeners.g.add(this);
        }
    }

    /**
     * Sends any pending queued tasks.
     */
    @WorkerThread
    public final void processQueues() {
        // Process pending queues
        processQueue(startQueue);
        // Queues are tried in this fixed order, one head per queue; device work is tried before
        // attribution, identity, session and events.
        processQueue(deviceQueue);
        processQueue(attributionQueue);
        processQueue(identityQueue);
        processQueue(sessionQueue);
        processQueue(eventQueue);
    }

    /**
     * Starts the init task, applying the current rotation url first if it is not already running.
     */
    @WorkerThread
    public final void startInit() {
        // If the init is not already active, apply the current rotation url wave.
        if (!initTask.isStarted()) {
            // The rotation values are read from storage each time, under the storage's lock, and
            // written onto the shared Init permission under its lock before any date checks.
            final e.i.b.q.a.g_2 permission = e.i.b.q.a.g_2.Init;

            // We pull from storage because these values are set in the task sync.
            final e.i.b.s.a.c_2 rotationIdStorage = storage.g();
            final int rotationId;
            synchronized (rotationIdStorage) {
                rotationId = rotationIdStorage.e;
            }
            final e.i.b.s.a.c_2 rotationIndexStorage = storage.g();
            final int rotationIndex;
            synchronized (rotationIndexStorage) {
                rotationIndex = rotationIndexStorage.f;
            }
            final e.i.b.s.a.c_2 rotationFlagStorage = storage.g();
            final boolean rotationFlag;
            synchronized (rotationFlagStorage) {
                rotationFlag = rotationFlagStorage.g;
            }

            synchronized (permission) {
                permission.A = rotationId;
                permission.B = rotationIndex;
                permission.C = rotationFlag;

                // The rotation url is selected by the current UTC date.
                final Date date = new Date(System.currentTimeMillis());
                // A new SimpleDateFormat is made on each call because that class is not
                // thread-safe. Locale.US gives ASCII digits, and UTC makes the day the same on
                // every device.
                final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                final int dateValue = y.parseInt(format.format(date), 0);
                final e.i.b.q.a.h.a rotationUrl = permission.x;
                // Uses the permission's own x when set, and RotationUrl.b() otherwise. No match
                // resets id, index and flag to 0, 0 and false. A match with another variation id
                // switches to that id and resets the index and flag.
                final e.i.b.q.a.h.b_2 match = (rotationUrl == null ? RotationUrl.b() : rotationUrl).a(dateValue);
                if (match == null) {
                    permission.A = 0;
                    permission.B = 0;
                    permission.C = false;
                } else {
                    final RotationUrlVariation variation = (RotationUrlVariation) match;
                    final int variationId = variation.a();
                    if (rotationId != variationId) {
                        permission.A = variationId;
                        permission.B = 0;
                        permission.C = false;
                    }
                    // Keeps the index in range. For example, with an index of 2 and a variation
                    // whose b() has length 2, the index becomes 0.
                    if (permission.B >= variation.b().length) {
                        permission.B = 0;
                    }
                }
            }

            final int newRotationId;
            synchronized (permission) {
                newRotationId = permission.A;
            }
            // The adjusted values are saved back, so the next startInit starts from them.
            storage.g().e(newRotationId);
            final int newRotationIndex;
            synchronized (permission) {
                newRotationIndex = permission.B;
            }
            storage.g().f(newRotationIndex);
            final boolean newRotationFlag;
            synchronized (permission) {
                newRotationFlag = permission.C;
            }
            storage.g().g(newRotationFlag);

            // Logs whether a() allows sending, yet initTask.start() below is called either way,
            // even when the task was already started.
            e.i.b.o.b.a.a(LOG, "A new kvinit " + (initTask.a() ? "will" : "will not") + " be sent");
        }

        // Start the new init task immediately.
        initTask.start();
    }

    /**
     * Blank payloads, the literal "{}", and blank message ids are ignored before anything is
     * stored.
     */
    @WorkerThread
    public final synchronized void processPushOpened(@NonNull final String payloadString, @NonNull final String messageId) {
        // Do not process invalid or test push campaigns.
        if (y.isBlank(payloadString) || payloadString.equals("{}") || y.isBlank(messageId)) {
            final e.i.a.g.a.d_2 logger = (e.i.a.g.a.d_2) LOG;
            logger.a.b(Log.VERBOSE, logger.b, logger.c, "Invalid or test push campaign, ignoring. ");
            return;
        }

        // Do not process a push campaign if it was received before.
        final e.i.b.s.a.b_2 pushStorage = storage.c();
        final e.i.a.f.b.b_2 pushedIds;
        synchronized (pushStorage) {
            pushedIds = pushStorage.g;
        }
        if (pushedIds.contains(messageId)) {
            ((e.i.a.g.a.d_2) LOG).c("Duplicate push message ID, ignoring. " + messageId);
            return;
        }

        // Add the push ID and keep the list at a certain size.
        pushedIds.i(messageId, true);
        // The new id is added to the stored list, then the oldest entries at index 0 are dropped
        // until at most 5 remain. For example, a sixth id removes the first one stored.
        while (pushedIds.length() > 5) {
            pushedIds.remove(0);
        }

        // Create the event payload.
        final e.i.a.f.b.g_2 data = e.i.a.f.b.f_2.E();
        ((e.i.a.f.b.f_2) data).u("kochava", payloadString);

        // Create the event data object.
        final e.i.a.f.b.g_2 eventData = e.i.a.f.b.f_2.E();

        ((e.i.a.f.b.f_2) eventData).y("payload", data);

        // Create push event.
        final e.i.a.f.b.g_2 payload = e.i.a.f.b.f_2.E();
        // Builds an event named "Push Opened" whose event_data holds a payload object with the
        // push string under a fixed key.
        final e.i.a.f.b.f_2 eventDict = (e.i.a.f.b.f_2) payload;
        eventDict.u("event_name", "Push Opened");
        eventDict.y("event_data", eventData);

        // The call is nested under the controller's monitor; Java monitors are reentrant, so
        // queueEvent's own synchronized does not block.
        this.queueEvent(payload);
    }

    /**
     * Queues a device task.
     *
     * @param payload The payload to send.
     */
    @WorkerThread
    public final synchronized void queueDeviceTask(@NonNull final e.i.b.d.b_2 payload) {
        // The new task goes to the tail; if an earlier device task is still at the head, this one
        // waits behind it.
        deviceQueue.offer(new e.i.b.d.c.b_2(
                this,
                storage,
                startupConfig,
                controllerState,
                requestFactory,
                payload));
        processQueue(deviceQueue);
    }

    /**
     * Performs the event send task.
     *
     * @param payload The payload to send.
     */
    @WorkerThread
    public final synchronized void queueEvent(@NonNull final e.i.a.f.b.g_2 payload) {
        // Same pattern as device tasks: it is offered at the tail and then only the head is tried.
        eventQueue.offer(new e.i.b.p.b.a.c_2(
                this,
                storage,
                startupConfig,
                controllerState,
                requestFactory,
                payload));
        processQueue(eventQueue);
    }

    /**
     * Merges the given values into the stored custom identifiers.
     *
     * @param customIdentifiers The custom identifiers.
     */
    @WorkerThread
    public final synchronized void mergeCustomIdentifiers(@NonNull final e.i.a.f.b.g_2 customIdentifiers) {
        // Combine the inbound identifiers into this object.
        final e.i.b.s.a.d_2 deviceStorage = storage.h();
        // Reads the stored custom identifiers (g) under the device storage's lock, merges the
        // inbound values into c()'s result with b(), and writes the merged set with t().
        final e.i.a.f.b.g_2 stored;
        synchronized (deviceStorage) {
            stored = deviceStorage.g;
        }
        final e.i.a.f.b.g_2 identifiers = stored.c();
        identifiers.b(customIdentifiers);
        storage.h().t(identifiers);
    }

    /**
     * Merges the given values into the stored identity links.
     *
     * @param links The identity links.
     */
    @WorkerThread
    public final synchronized void mergeIdentityLinks(@NonNull final e.i.a.f.b.g_2 links) {
        // Combine the inbound links into this object.
        final e.i.b.s.a.b_2 linkStorage = storage.c();
        // Same merge pattern for identity links: read field c under the link storage's lock, merge
        // into c()'s result, then persist with h().
        final e.i.a.f.b.g_2 stored;
        synchronized (linkStorage) {
            stored = linkStorage.c;
        }
        final e.i.a.f.b.g_2 identityLinks = stored.c();
        identityLinks.b(links);
        storage.c().h(identityLinks);
    }

}
