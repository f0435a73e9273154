/*
 * Resolves a deeplink path into a DeeplinkResult and hands it to a DeeplinkListener on the main
 * thread. execute runs on the IO thread: it returns an empty result when the policy or permission
 * checks fail, arms one timeout, then either serves a deferred deeplink from install attribution
 * (empty path) or queries the Smartlink endpoint with the path and queues any click URL. When
 * install attribution is not yet fetched, the job queues itself for attribution and waits until
 * onAttribution resumes it. Every outcome goes through complete, which cancels the timeout and
 * notifies the listener at most once, guarded by isComplete and timedOut.
 */
package tracker.deeplink.process;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.tracker.deeplinks.Deeplink;
import com.kochava.tracker.deeplinks.internal.InstantAppDeeplink;
import com.kochava.tracker.init.internal.InitResponseDeeplinks;
import com.kochava.tracker.init.internal.InitResponseGeneral;
import com.kochava.tracker.init.internal.InitResponseNetworking;
import com.kochava.tracker.payload.internal.Payload;

import device.services.TimeFormatter;

import common.util.ObjectUtil;
import app.job.Job;
import app.job.JobContext;
import app.log.Logger;
import app.network.NetworkResult;
import app.task.callback.ProfileLoadListener;
import app.task.callback.TaskException;
import app.task.callback.TimeoutCallback;
import app.task.CancelableTask;
import app.task.ExecutionThread;
import app.json.JsonObjectView;
import app.json.SynchronizedJsonObject;
import tracker.attribution.AttributionListener;
import tracker.attribution.AttributionResult;
import tracker.attribution.install.InstallAttribution;
import tracker.log.LoggerHelper;
import tracker.payload.Permission;
import tracker.payload.PayloadRequest;
import tracker.controller.JobQueue;
import tracker.controller.StartupConfig;
import tracker.deeplink.DeeplinkListener;
import tracker.deeplink.DeeplinkResult;
import tracker.profile.ProfileManager;
import tracker.state.SessionState;
import tracker.state.SessionStateStore;

@AnyThread
public final class DeeplinkProcessor
    extends Job
    implements AttributionListener {

    @NonNull
    public static final Logger LOG =
        LoggerHelper.getInstance().subModule("Tracker", "JobProcessDeeplink");

    // Passed objects
    @NonNull
    public final ProfileManager profileManager;
    @NonNull
    public final StartupConfig startParams;
    @NonNull
    public final SessionState state;
    @NonNull
    public final JobQueue jobQueue;
    @NonNull
    public final DeeplinkListener listener;

    /**
     * Captured at construction rather than in execute, and kept separate from
     * startParams.startTimeMillis, which the payloads use.
     */
    public final long startTimeMillis = System.currentTimeMillis();

    @NonNull
    public final String path;

    public final long timeoutMillis;

    /**
     * Holds the scheduled timeout so complete can cancel it; it is null before the first execute
     * and after completion.
     */
    @Nullable
    public CancelableTask pendingTimeout = null;

    /**
     * Set by the timeout callback; once it is true, complete, onAttribution and the network result
     * are all ignored.
     */
    public transient boolean timedOut = false;

    public DeeplinkProcessor(
        @NonNull JobContext context,
        @NonNull ProfileManager profileManager,
        @NonNull StartupConfig startParams,
        @NonNull SessionState state,
        @NonNull JobQueue jobQueue,
        @NonNull String path,
        long timeoutMillis,
        @NonNull DeeplinkListener listener) {

        // execute runs on the IO thread of the shared task runner.
        super("JobProcessDeeplink", startParams.taskRunner, ExecutionThread.IO, context);

        this.profileManager = profileManager;
        this.startParams = startParams;
        this.state = state;
        this.jobQueue = jobQueue;
        this.path = path;
        this.timeoutMillis = timeoutMillis;
        this.listener = listener;
    }

    @Override
    public final void onAttribution(@NonNull AttributionResult results) {
        // A late attribution that arrives after completion or timeout must not restart the job.
        if (isComplete() || timedOut) {
            LOG.trace("Already completed, ignoring install attribution response");
            return;
        }

        LOG.trace("Retrieved install attribution, resuming");
        resume();
    }

    @WorkerThread
    @Override
    public final void execute() throws TaskException {
        LOG.info(
            "Started at " + TimeFormatter.formatTimestamp(startParams.startTimeMillis) + " seconds");

        // When the general policy flag returns true, the job finishes at once with an empty
        // deeplink for this path, before any timeout is armed.
        if (((InitResponseGeneral) profileManager.getPolicy().getResponse().getGeneral()).d()) {
            LOG.trace("SDK disabled, aborting");
            complete(new Deeplink(SynchronizedJsonObject.empty(), path));
            return;
        }

        // Without the Smartlink permission in the session state, the result is likewise empty.
        if (!((SessionStateStore) state).hasPermission(Permission.Smartlink)) {
            LOG.trace("Payload disabled, aborting");
            complete(new Deeplink(SynchronizedJsonObject.empty(), path));
            return;
        }

        // The null check keeps one timeout across repeated runs of execute, so after a resume the
        // deadline still counts from the first run.
        if (pendingTimeout == null) {
            final long initTimeoutMillis =
                ((InitResponseDeeplinks) profileManager.getPolicy().getResponse().getDeeplinks()).c();
            final long maxTimeoutMillis =
                ((InitResponseDeeplinks) profileManager.getPolicy().getResponse().getDeeplinks()).b();
            // Clamps the requested timeout between the two deeplinks policy values: with 10000 and
            // 30000, a request of 2000 gives 10000 and a request of 50000 gives 30000; if the
            // second value is smaller, it wins.
            final long responseDeeplinksTimeoutMillis =
                Math.min(maxTimeoutMillis, Math.max(initTimeoutMillis, timeoutMillis));

            final String message = (path.isEmpty() ? "deferred" : "standard") + " deeplink with a timeout of " + TimeFormatter.formatDuration(responseDeeplinksTimeoutMillis) + " seconds";

            LoggerHelper.debug(LOG, "Processing a " + message);

            pendingTimeout = startParams.taskRunner.schedule(
                ExecutionThread.IO, new TimeoutCallback<>(new ProfileLoadListener() {
                    @Override
                    public final void onTimeout() {
                        LOG.trace("Deeplink process timed out, aborting");

                        // complete runs before timedOut is set because complete returns early once
                        // timedOut is true; the other order would never notify the listener.
                        complete(new Deeplink(SynchronizedJsonObject.empty(), path));
                        timedOut = true;
                    }
                }));

            pendingTimeout.setTimeout(responseDeeplinksTimeoutMillis);
        }

        // An empty path marks a deferred deeplink; this branch always returns before the network
        // query below.
        if (path.isEmpty()) {
            // Deferred only in these cases.
            final boolean deepLinksEnabled =
                ((InitResponseDeeplinks) profileManager.getPolicy().getResponse().getDeeplinks()).d();
            final boolean firstLaunch = profileManager.getProfile().isFirstLaunch();
            if (firstLaunch && deepLinksEnabled) {
                // Request attribution if needed.
                final InstallAttribution attribution;

                // Reads the attribution reference under the notifier's lock.
                synchronized (profileManager.getNotifier()) {
                    attribution = profileManager.getNotifier().installAttribution;
                }

                // Only request if not already fetched
                if (!attribution.isFetched()) {
                    LOG.trace("First launch, requesting install attribution");

                    // Queues this job for attribution through DeeplinkTaskRunner, then waits;
                    // onAttribution calls resume unless the job has already completed or timed
                    // out, and the armed timeout still bounds the wait.
                    taskRunner.run(
                        new DeeplinkTaskRunner(this));

                    awaitAttribution();
                    return;
                }

                // A fetched but non-attributable install yields Deeplink.a() instead of
                // attribution data.
                if (!attribution.isAttributable()) {
                    LOG.trace("First launch, reinstall, not using install attribution");
                    complete(Deeplink.a());
                    return;
                }

                LOG.trace("First launch, using install attribution");
                // The deferred_deeplink object is read from the attribution data and returned with
                // an empty path.
                final JsonObjectView deeplink = attribution.getData().optJsonObject("deferred_deeplink", true);

                complete(new Deeplink(deeplink, ""));
                return;
            }

            // When this is not a first launch, or the deeplinks policy flag is false, the job
            // finishes with Deeplink.a().
            complete(Deeplink.a());
            return;
        }

        // With instant apps enabled, the path is stored as an instant app deeplink before the
        // query: the URL is the device token, else the app id, else empty, and the time is
        // startTimeMillis in whole seconds, so 12345678 ms becomes 12345.
        if (startParams.isEnabled() && startParams.instantAppEnabled) {
            final String url =
                ObjectUtil.valueOrDefault(
                    ObjectUtil.coalesce(
                        profileManager.getProfile().getDeviceToken(), startParams.getAppId()), "");

            final InstantAppDeeplink instantAppDeeplink = new InstantAppDeeplink(url, path, startTimeMillis / 1000);

            profileManager.getNotifier().setInstantAppDeeplink(instantAppDeeplink);
            ((SessionStateStore) state).getDeeplinkState().setInstantAppDeeplink(instantAppDeeplink);
            // The startup waiter is signalled only after the deeplink is stored in both the
            // notifier and the session state.
            startParams.startupWaiter.readyAll();

            LOG.trace("Persisted instant app deeplink");
        }

        LOG.trace("Has path, querying deeplinks API");

        // Uri.Builder encodes the path as a query parameter, so promo/1 is sent as path=promo%2F1.
        final PayloadRequest request = Payload.i(
            Permission.Smartlink,
            startParams.startTimeMillis,
            profileManager.getProfile().getSessionId(),
            System.currentTimeMillis(),
            Permission.Smartlink.getUri()
                .buildUpon()
                .appendQueryParameter("path", path)
                .build()
        );

        // Get the result.
        final NetworkResult result =
            ((Payload) request).c(
                startParams.context,
                retryCount,
                ((InitResponseNetworking) profileManager.getPolicy().getResponse().getNetworking()).c());

        finishRequest();

        // If we were able to fulfill the request, do so.
        if (result.success && !timedOut) {
            final JsonObjectView response = result.getResponse().asJsonObject();

            final String instantAppClickUrl = response
                .optJsonObject("instant_app_app_link", true)
                .getString("click_url", "");

            final String clickUrl = response
                .optJsonObject("app_link", true)
                .getString("click_url", "");

            // The instant app click URL is used only when instant apps are enabled and that URL is
            // non-empty; otherwise the regular URL is queued, and queueClickUrl skips an empty
            // one.
            if (startParams.isEnabled() && startParams.instantAppEnabled && !ObjectUtil.isNullOrEmpty(instantAppClickUrl)) {
                queueClickUrl(instantAppClickUrl);
            }
            else {
                queueClickUrl(clickUrl);
            }

            // The response's deeplink object becomes the result, paired with the requested path.
            final JsonObjectView deeplink = response.optJsonObject("deeplink", true);

            complete(new Deeplink(deeplink, path));
        }
        else {
            LOG.trace("Process deeplink network request failed or timed out, not retrying");
            // Failure is final: the job completes with an empty deeplink and does not repeat the
            // request here.
            complete(new Deeplink(SynchronizedJsonObject.empty(), path));
        }
    }

    /**
     * Reported to the job framework as critical, with no start delay.
     */
    @Override
    public final boolean isCritical() {
        return true;
    }

    @Override
    public final long getDelayMillis() {
        return 0L;
    }

    /**
     * The first call cancels the timeout and marks the job finished if it has started; later
     * calls, and any call made after timedOut is set, return without notifying.
     */
    public final void complete(@NonNull final DeeplinkResult result) {
        synchronized (this) {
            final CancelableTask pendingTimeout = this.pendingTimeout;

            if (pendingTimeout != null) {
                pendingTimeout.cancel();
                this.pendingTimeout = null;
            }

            if (isComplete() || timedOut) {
                LOG.trace("Already completed, aborting");
                return;
            }

            LOG.trace("Process deeplink completed, notifying listener");
            // setFinished is applied only to a started job, but the listener is notified either
            // way.
            if (isStarted) {
                setFinished(true);
            }
        }

        // The listener runs on the main thread, outside the lock, which matches its UiThread
        // annotation.
        startParams.taskRunner.runOnMain(new Runnable() {
            @Override
            public final void run() {
                listener.onDeeplink(result);
            }
        });
    }

    /**
     * Expands the placeholders in a click URL and enqueues it as a Click payload on the profile's
     * clicks queue; empty URLs are dropped.
     */
    public final void queueClickUrl(@NonNull String clickUrl) {
        LOG.trace("Queuing the click url");

        if (clickUrl.isEmpty()) {
            LOG.trace("No click url, skipping");
            return;
        }

        // Replace {device_id} with the device id if possible, fallback id as needed
        final String deviceId =
            ObjectUtil.coalesce(
                profileManager.getProfile().getDeviceId(),
                profileManager.getProfile().getDeviceIdFallback());

        // Every {device_id} is replaced by the device id, or by the fallback id when the device id
        // is null.
        clickUrl = clickUrl.replace("{device_id}", deviceId);

        // Replace {type} with the device id type factor
        clickUrl = clickUrl.replace("{type}", "kochava_device_id");

        // Uri.EMPTY is passed as the default value for parsing.
        final Uri uri = ObjectUtil.parseUri(clickUrl, Uri.EMPTY);

        final PayloadRequest request = Payload.i(
            Permission.Click,
            startParams.startTimeMillis,
            profileManager.getProfile().getSessionId(),
            System.currentTimeMillis(),
            uri
        );

        profileManager.getClicksQueue().enqueue(request);
    }
}
