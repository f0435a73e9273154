/*
 * Queries the Huawei install referrer client on an IO task and reports a single result to a weakly
 * held listener. The constructor builds a setup task that runs run() and a timeout task whose only
 * action is finish(). run() opens the client connection, and the setup callback maps the response
 * code to a status and reads the referrer details when the status is Ok. Success, disconnection,
 * failure and timeout all end in finish(), which the closed flag lets through only once. finish()
 * cancels both tasks, closes the client and hands the listener a HuaweiReferrer built from the
 * shared status and referrer fields.
 */
package huawei.referrer;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.hms.ads.installreferrer.api.InstallReferrerClient;
import com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener;
import com.huawei.hms.ads.installreferrer.api.ReferrerDetails;
import com.kochava.tracker.huaweireferrer.internal.HuaweiReferrer;

import app.logging.Logger;
import app.logging.TagLogger;
import app.sdk.core.task.action.internal.ProfileLoadListener;
import app.sdk.core.task.action.internal.WeakListener;
import app.sdk.core.task.base.Task;
import app.sdk.core.task.base.ThreadType;
import app.sdk.core.task.manager.internal.TaskRunner;
import app.sdk.core.util.time.TimeConverter;
import app.sdk.tracker.util.log.TrackerLogging;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Task behavior for reading the huawei install referrer data.
 * Connects to the Huawei referrer source.
 */
@AnyThread
public final class HuaweiReferrerTask
        implements
        ProfileLoadListener
{
    @NonNull
    public static final Logger LOG = new TagLogger(TrackerLogging.getDispatcher(), "Tracker", "HuaweiReferrerHelper");
    
    @NonNull
    public final Context context;
    /**
     * The listener is held weakly, so finish() skips delivery if it has already been collected.
     */
    @NonNull
    public final WeakReference<ReferrerListener> listener;
    /**
     * Both tasks are only built here, and finish() cancels both whichever way the query ends.
     */
    public final Task setupTask;
    public final Task timeoutTask;
    /**
     * Not read by the logic here; it is copied unchanged into the reported HuaweiReferrer.
     */
    public final int attemptCount;
    public final long startTimeMillis;
    public final long timeoutMillis;
    
    /**
     * Set by the first call to finish(), so any later callback or the timeout returns without
     * reporting again.
     */
    public boolean closed = false;
    
    // Modified throughout the task as the connection progresses.
    @Nullable
    public InstallReferrerClient client = null;
    /**
     * Stays TimedOut when the timeout task calls finish() before any connection callback has set a
     * status.
     */
    @NonNull
    public ReferrerStatus status = ReferrerStatus.TimedOut;
    @NonNull
    public String referrer = "";
    /**
     * Both timestamps stay -1 unless readInstallReferrer() reads details; they are only reported
     * when the status is Ok.
     */
    public long installBeginTimestamp = -1;
    public long clickTimestamp = -1;
    
    public HuaweiReferrerTask(
            @NonNull final Context context,
            @NonNull final TaskRunner taskRunner,
            @NonNull final ReferrerListener listener,
            final int attemptCount,
            final long startTimeMillis,
            final long timeoutMillis)
    {
        this.context = context;
        this.listener = new WeakReference<>(listener);
        this.attemptCount = attemptCount;
        this.startTimeMillis = startTimeMillis;
        this.timeoutMillis = timeoutMillis;
        
        // The WeakListener wrapper lets the IO task invoke this task's run().
        setupTask = taskRunner.buildTask(ThreadType.IO, new WeakListener<>(this));
        // Synchronizes on the task instance, the same lock the client callbacks use, so a timeout
        // cannot interleave with a result being written.
        final ProfileLoadListener timeoutAction = () -> {
            synchronized (HuaweiReferrerTask.this) {
                LOG.verbose("Huawei Referrer timed out, aborting");
                finish();
            }
        };
        timeoutTask = taskRunner.buildTask(ThreadType.IO, new WeakListener<>(timeoutAction));
    }
    
    // Begins the client communication.
    @WorkerThread
    @Override
    public void run()
    {
        try {
            client = InstallReferrerClient.newBuilder(context).build();
            client.startConnection(new InstallReferrerStateListener() {
                // Status codes of the response:
                // ServiceDisconnected = -1
                // Ok = 0
                // ServiceUnavailable = 1
                // FeatureNotSupported = 2
                // DeveloperError = 3
                @Override
                public void onInstallReferrerSetupFinished(final int responseCode)
                {
                    synchronized (HuaweiReferrerTask.this) {
                        try {
                            // Unlisted codes fall through to OtherError; for example, a
                            // responseCode of 4 reports OtherError.
                            switch (responseCode) {
                                case -1:
                                    status = ReferrerStatus.ServiceDisconnected;
                                    break;
                                case 0:
                                    status = ReferrerStatus.Ok;
                                    break;
                                case 1:
                                    status = ReferrerStatus.ServiceUnavailable;
                                    break;
                                case 2:
                                    status = ReferrerStatus.FeatureNotSupported;
                                    break;
                                case 3:
                                    status = ReferrerStatus.DeveloperError;
                                    break;
                                default:
                                    status = ReferrerStatus.OtherError;
                                    break;
                            }
                            LOG.debug("Setup finished with status " + status);
                            
                            // Only an Ok setup reads details, and readInstallReferrer() may still
                            // change the status to NoData or MissingDependency.
                            if (status == ReferrerStatus.Ok) {
                                readInstallReferrer(HuaweiReferrerTask.this);
                            }
                        } catch (final Throwable t) {
                            LOG.debug("Unable to read the referrer: " + t.getMessage());
                            status = ReferrerStatus.MissingDependency;
                        } finally {
                            // Runs after every outcome of the callback, so the listener always
                            // receives a result even when reading throws.
                            finish();
                        }
                    }
                }
                
                @Override
                public void onInstallReferrerServiceDisconnected()
                {
                    // A disconnect arriving after setup has already finished does nothing, because
                    // closed is already set.
                    synchronized (HuaweiReferrerTask.this) {
                        LOG.verbose("Referrer client disconnected");
                        status = ReferrerStatus.ServiceDisconnected;
                        finish();
                    }
                }
            });
        } catch (final Throwable t) {
            LOG.debug("Unable to create referrer client: " + t);
            status = ReferrerStatus.MissingDependency;
            finish();
        }
    }
    
    public void finish()
    {
        if (closed) {
            return;
        }
        closed = true;
        
        // Cancelling both tasks stops a pending timeout from running after a real result has
        // arrived.
        setupTask.cancel();
        timeoutTask.cancel();
        
        try {
            if (client != null) {
                client.endConnection();
            }
        } catch (final Throwable t) {
            LOG.debug("Unable to close the referrer client: " + t);
        } finally {
            // Clearing the client happens even when endConnection() throws, so a later read sees
            // null.
            client = null;
        }
        
        // Elapsed time is measured from startTimeMillis, not from run(), and is converted with
        // TimeConverter.toSeconds.
        final double referrerDeviceSeconds = TimeConverter.toSeconds(System.currentTimeMillis() - startTimeMillis);
        
        final ReferrerListener referrerListener = listener.get();
        if (referrerListener == null) {
            return;
        }
        
        // A non-Ok status reports null referrer and timestamps, discarding any defaults.
        if (status != ReferrerStatus.Ok) {
            referrerListener.onReferrerReady(new HuaweiReferrer(
                    attemptCount,
                    referrerDeviceSeconds,
                    status,
                    null,
                    null,
                    null));
        }
        else {
            referrerListener.onReferrerReady(new HuaweiReferrer(
                    attemptCount,
                    referrerDeviceSeconds,
                    ReferrerStatus.Ok,
                    referrer,
                    installBeginTimestamp,
                    clickTimestamp));
        }
        // Drops the listener reference after the single delivery.
        listener.clear();
    }
    
    // Reads the install referrer.
    public static void readInstallReferrer(@NonNull final HuaweiReferrerTask referrerTask) throws Exception
    {
        // A null client means finish() already ran, so MissingDependency is recorded instead of
        // calling the client.
        final InstallReferrerClient client = referrerTask.client;
        if (client == null) {
            referrerTask.status = ReferrerStatus.MissingDependency;
            return;
        }
        
        try {
            final ReferrerDetails installReferrerResponse = client.getInstallReferrer();
            
            // A missing details object is treated the same as an absent client.
            if (installReferrerResponse == null) {
                referrerTask.status = ReferrerStatus.MissingDependency;
                return;
            }
            
            referrerTask.status = ReferrerStatus.Ok;
            referrerTask.referrer = installReferrerResponse.getInstallReferrer();
            referrerTask.installBeginTimestamp = installReferrerResponse.getInstallBeginTimestampSeconds();
            referrerTask.clickTimestamp = installReferrerResponse.getReferrerClickTimestampSeconds();
        } catch (final IOException ignore) {
            referrerTask.status = ReferrerStatus.NoData;
        }
    }
}
