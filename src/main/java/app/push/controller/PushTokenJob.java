/*
 * Saves a changed push token or push-enabled flag and, when allowed, queues a payload reporting
 * it. run, on a worker thread, compares the inputs with the values stored in the profile callback
 * and saves whichever changed. It stops early if the init response has push off for the app, or if
 * the device is blocked with push still disabled. Otherwise it queues an add or remove payload and
 * stamps the send time.
 */
package app.push.controller;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.logging.Logger;
import app.logging.TagLogger;
import app.logging.internal.DiagnosticLog;
import com.kochava.tracker.init.internal.InitResponsePushNotifications;
import com.kochava.tracker.payload.internal.Payload;
import sdk.analytics.core.util.internal.TimeUtils;
import sdk.analytics.core.thread.internal.ThreadType;
import sdk.analytics.tracker.payload.internal.Permission;
import sdk.analytics.tracker.payload.internal.PayloadData;
import sdk.analytics.tracker.identity.internal.Identity;
import sdk.analytics.tracker.identity.internal.IdentityData;
import sdk.analytics.core.job.internal.Task;
import task.state.TaskHandle;
import task.state.TaskTag;
import tracker.controller.StartupConfig;
import sdk.analytics.tracker.profile.internal.Profile;
import tracker.profile.ProfileManager;
import sdk.analytics.tracker.state.internal.SessionDataImpl;
import tracker.state.SessionState;
import sdk.analytics.tracker.state.internal.SessionStateImpl;

@AnyThread
public final class PushTokenJob
        extends Task
{
    @NonNull
    public static final Logger log = new TagLogger(DiagnosticLog.getInstance(), "Tracker", "JobPush");

    @NonNull
    public static TaskHandle create(
            @NonNull final TaskTag tag,
            @NonNull final ProfileManager storage,
            @NonNull final StartupConfig environment,
            @NonNull final SessionState sessionState,
            @NonNull final Identity identity,
            @Nullable final String pushToken,
            @Nullable final Boolean enablePush)
    {
        return new PushTokenJob(tag, storage, environment, sessionState, identity, pushToken, enablePush);
    }

    @NonNull
    public final ProfileManager storage;
    @NonNull
    public final StartupConfig environment;
    @NonNull
    public final Identity identity;
    @NonNull
    public final SessionState sessionState;
    /**
     * Null leaves the stored token as is and never counts as a change.
     */
    @Nullable
    public final String pushToken;
    /**
     * Null leaves the stored push-enabled flag as is.
     */
    @Nullable
    public final Boolean enablePush;

    public PushTokenJob(
            @NonNull final TaskTag tag,
            @NonNull final ProfileManager storage,
            @NonNull final StartupConfig environment,
            @NonNull final SessionState sessionState,
            @NonNull final Identity identity,
            @Nullable final String pushToken,
            @Nullable final Boolean enablePush)
    {
        super("JobPush", environment.executor, ThreadType.Worker, tag);

        this.storage = storage;
        this.environment = environment;
        this.identity = identity;
        this.sessionState = sessionState;
        this.pushToken = pushToken;
        this.enablePush = enablePush;
    }

    @Override
    @WorkerThread
    public void run()
    {
        log.debug(new StringBuilder("Started at ").append(TimeUtils.toSeconds(environment.startTime)).append(" seconds").toString());

        final String  currentPushToken      = storage.getCallback().getPushToken();
        final boolean currentPushEnabled    = storage.getCallback().isPushEnabled();
        final boolean pushTokenIsDifferent  = pushToken != null && !pushToken.equals(currentPushToken);
        // The Boolean is unboxed only after the null check, so a null never throws; for example,
        // TRUE against a stored false counts as a change.
        final boolean pushIsEnabledDifferent = enablePush != null && enablePush != currentPushEnabled;
        final boolean deviceIsBlocked       = storage.getCallback().isDeviceBlocked();

        // With both inputs null or equal to the stored values, nothing is written or sent.
        if(!pushTokenIsDifferent && !pushIsEnabledDifferent) {
            log.trace("Push duplicate value, ignoring");
            return;
        }

        // Updates happen before the policy checks, so a change is saved even when no payload
        // follows.
        if(pushIsEnabledDifferent) {
            storage.getCallback().setPushEnabled(enablePush);
        }

        if(pushTokenIsDifferent) {
            // The new token goes to both the profile callback and the live session data.
            storage.getCallback().setPushToken(pushToken);
            ((SessionDataImpl) ((SessionStateImpl) sessionState).getSessionData()).setPushToken(pushToken);
        }

        // If the app has push disabled, we can't send anything.
        if(!((InitResponsePushNotifications) storage.getPolicy().getInitResponse().getPushNotifications()).c()) {
            // Unlike the device-blocked case below, this path clears the sent time to 0.
            storage.getCallback().setPushTokenSentTimeMillis(0L);
            log.trace("Push disabled for the app, saving token until enabled");
            return;
        }

        // If the device has push disabled and that did not change, the token is only kept.
        if(!currentPushEnabled && !pushIsEnabledDifferent && deviceIsBlocked) {
            // Here pushIsEnabledDifferent is false, so currentPushEnabled still matches the stored
            // flag.
            log.trace("Push disabled for this device, saving token until enabled");
            return;
        }

        // The flag is read again after any update, so enabled gives PushTokenAdd and disabled
        // gives PushTokenRemove. The payload also takes the start time, the profile identity, the
        // wall clock and the identity's uptime, state and state count.
        final PayloadData payload = Payload.j(
                storage.getCallback().isPushEnabled() ? Permission.PushTokenAdd : Permission.PushTokenRemove,
                environment.startTime,
                ((Profile) storage.getProfile()).getIdentity(),
                System.currentTimeMillis(),

                ((IdentityData) identity).getUptime(),
                ((IdentityData) identity).getState(),
                ((IdentityData) identity).getStateCount());

        ((Payload) payload).f(environment.context, sessionState);

        // The payload is queued only after f has been applied, and the sent time is then stamped
        // with a fresh clock read.
        storage.getTokenQueue().add(payload);
        storage.getCallback().setPushTokenSentTimeMillis(System.currentTimeMillis());
    }

    /**
     * Task overrides: a timeout of 0 and a persistent flag of true.
     */
    @Override
    public long getTimeout() { return 0; }

    @Override
    public boolean isPersistent() { return true; }
}
