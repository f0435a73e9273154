/*
 * Loads the persisted tracker profile once, on a background IO task, and makes readers wait until
 * it is ready. startLoad records the listener and schedules a job on the IO queue, passing this
 * instance as both the job's argument and the task's result listener. onProfileLoaded builds and
 * loads every store and queue under the lock object, then opens the latch. onResult then wires the
 * controller to the loaded queues and starts its session. Every getter goes through awaitLoad
 * before reading under this instance's monitor, so startLoad must be called before any getter.
 */
package tracker.profile;

import android.content.Context;
import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import e.e.c.b.y;
import sdk.analytics.core.log.internal.Logger;
import sdk.analytics.core.log.internal.TagLogger;
import sdk.analytics.core.profile.internal.ProfileLoadException;
import sdk.analytics.core.profile.internal.TrackerHandle;
import sdk.analytics.core.state.monitor.StateMonitor;
import sdk.analytics.core.storage.prefs.internal.ProfileStorageImpl;
import sdk.analytics.core.task.action.internal.ActionJob;
import sdk.analytics.core.task.action.internal.ProfileLoadListener;
import sdk.analytics.core.task.internal.ResultListener;
import sdk.analytics.core.task.internal.TaskApi;
import sdk.analytics.core.task.internal.TaskQueue;
import sdk.analytics.core.task.manager.internal.TaskManager;
import sdk.analytics.core.task.manager.internal.TaskRunner;
import sdk.analytics.tracker.consent.status.ConsentManager;
import sdk.analytics.tracker.data.store.EventQueue;
import tracker.controller.TrackerController;
import sdk.analytics.tracker.util.log.LogUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@AnyThread
public final class ProfileManager
    implements ProfileLoadListener, ResultListener
{

    @NonNull
    public final Context context;

    public final long installTime;

    @NonNull
    public final TaskRunner executor;

    @NonNull
    public final Object lock = new Object();

    /**
     * Starts at one, and onProfileLoaded's countDown is the only place shown that lowers it. It is
     * never reset, so a second load on the same instance cannot block readers again.
     */
    @NonNull
    public final CountDownLatch loadedLatch = new CountDownLatch( 1 );

    /**
     * Volatile so awaitLoad can read it without a lock; startLoad writes it only inside
     * synchronized(this).
     */
    public volatile boolean loadStarted = false;

    /**
     * onResult ignores results while this is null.
     */
    @Nullable
    public volatile TrackerHandle loadListener = null;

    // This is locked by "this" instead of the lock object, but is wrapped in
    // #onProfileLoaded.
    public Profile profile;

    /**
     * This field and the ones below stay null until loadProfile assigns all of them together under
     * this instance's monitor.
     */
    public Policy policy;

    public Notifier notifier;

    public Identity identity;

    public Callback callback;

    public Attribution attribution;

    public EventQueue eventsQueue;

    public EventQueue updatesQueue;

    public EventQueue identityLinkQueue;

    public EventQueue tokenQueue;

    public EventQueue sessionQueue;

    public EventQueue clicksQueue;

    public ProfileManager(
        @NonNull final Context context,
        @NonNull final TaskRunner executor,
        final long installTime )
    {
        this.context = context;
        this.executor = executor;
        this.installTime = installTime;
    }

    @NonNull
    public final Profile getProfile()
        throws ProfileLoadException
    {
        // 5 * 1_000 gives a 5000 ms wait. The call throws ProfileLoadException if no load was
        // started, if the wait times out, or if the thread is interrupted.
        awaitLoad( 5 * 1_000 );

        // Takes the same monitor that loadProfile holds while it assigns and loads the fields.
        synchronized ( this ) {
            return profile;
        }
    }

    @NonNull
    public final Policy getPolicy()
        throws ProfileLoadException
    {
        awaitLoad( 5 * 1_000 );

        synchronized ( this ) {
            return policy;
        }
    }

    @NonNull
    public final Notifier getNotifier()
        throws ProfileLoadException
    {
        awaitLoad( 5 * 1_000 );

        synchronized ( this ) {
            return notifier;
        }
    }

    @NonNull
    public final Identity getIdentity()
        throws ProfileLoadException
    {
        awaitLoad( 5 * 1_000 );

        synchronized ( this ) {
            return identity;
        }
    }

    @NonNull
    public final Callback getCallback()
        throws ProfileLoadException
    {
        awaitLoad( 5 * 1_000 );

        synchronized ( this ) {
            return callback;
        }
    }

    @NonNull
    public final Attribution getAttribution()
        throws ProfileLoadException
    {
        awaitLoad( 5 * 1_000 );

        synchronized ( this ) {
            return attribution;
        }
    }

    @NonNull
    public final EventQueue getEventsQueue()
        throws ProfileLoadException
    {
        awaitLoad( 5 * 1_000 );

        synchronized ( this ) {
            return eventsQueue;
        }
    }

    @NonNull
    public final EventQueue getUpdatesQueue()
        throws ProfileLoadException
    {
        awaitLoad( 5 * 1_000 );

        synchronized ( this ) {
            return updatesQueue;
        }
    }

    @NonNull
    public final EventQueue getIdentityLinkQueue()
        throws ProfileLoadException
    {
        awaitLoad( 5 * 1_000 );

        synchronized ( this ) {
            return identityLinkQueue;
        }
    }

    @NonNull
    public final EventQueue getTokenQueue()
        throws ProfileLoadException
    {
        awaitLoad( 5 * 1_000 );

        synchronized ( this ) {
            return tokenQueue;
        }
    }

    @NonNull
    public final EventQueue getSessionQueue()
        throws ProfileLoadException
    {
        awaitLoad( 5 * 1_000 );

        synchronized ( this ) {
            return sessionQueue;
        }
    }

    @NonNull
    public final EventQueue getClicksQueue()
        throws ProfileLoadException
    {
        awaitLoad( 5 * 1_000 );

        synchronized ( this ) {
            return clicksQueue;
        }
    }

    public final boolean isLoaded()
    {
        // The count reaches zero only after onProfileLoaded has finished loadProfile.
        return ( loadedLatch.getCount() == 0 );
    }

    public final void startLoad( @NonNull final TrackerHandle listener )
    {
        synchronized ( this ) {
            // A second or later call returns here, so the load is scheduled once and the first
            // listener is kept.
            if ( loadStarted ) {
                return;
            }
            loadStarted = true;
            // The executor must be a TaskManager, or the cast below throws ClassCastException.
            // startDelayed(0) schedules the job with no delay.
            loadListener = listener;

            ( (TaskManager) executor )
                .buildTask(
                    TaskQueue.IO,
                    new ActionJob<>( this ),
                    this
                )
                .startDelayed( 0 );
        }
    }

    @Override
    public final void onProfileLoaded()
    {
        // Every field is built and loaded while the lock is held. The latch opens only afterwards,
        // so waiters never wake to a partly built profile. If loadProfile throws, the latch stays
        // closed and getters time out.
        synchronized ( lock ) {
            loadProfile();
        }

        loadedLatch.countDown();
    }

    @Override
    public final void onResult(
        final boolean isSuccess,
        @Nullable final TaskApi data )
    {
        // The volatile field is read once, so the null check and the later cast see the same
        // value.
        final TrackerHandle listener = loadListener;

        if ( listener == null ) {
            return;
        }

        // The listener must be a TrackerController, or this cast throws ClassCastException.
        final TrackerController controller = (TrackerController) listener;

        synchronized ( controller ) {
            final Logger logger = TrackerController.LOGGER;
            final TagLogger tagLogger = (TagLogger) logger;
            tagLogger.sink.log( Log.VERBOSE, tagLogger.module, tagLogger.tag, "Persisted profile loaded" );

            // Privacy and consent are checked before the queues get their listener.
            controller.checkPrivacy();
            controller.checkConsent();

            // Each of these getters still goes through awaitLoad, so a call can block for up to 5
            // s if loading has not finished.
            controller.profileManager.getEventsQueue().setListener( controller );
            controller.profileManager.getUpdatesQueue().setListener( controller );
            controller.profileManager.getIdentityLinkQueue().setListener( controller );
            controller.profileManager.getTokenQueue().setListener( controller );
            controller.profileManager.getSessionQueue().setListener( controller );
            controller.profileManager.getClicksQueue().setListener( controller );

            // Re-register the controller so it is only listed once.
            final ConsentManager consent = controller.consentManager;
            // Removing first keeps a single entry for the controller if it was already registered.
            // The state monitor list below is handled the same way.
            consent.listeners.remove( controller );
            consent.listeners.add( controller );

            final StateMonitor stateMonitor = controller.stateMonitor;
            stateMonitor.listeners.remove( controller );
            stateMonitor.listeners.add( controller );

            // The module controller starts once the listeners are attached.
            controller.moduleController.start();

            LogUtil.log(
                logger,
                "This " + ( controller.profileManager.getProfile().isFirstLaunch() ? "is" : "is not" )
                    + " the first tracker SDK launch"
            );
            LogUtil.log(
                logger,
                "The kochava device id is " + y.coalesce(
                    ( (ProfileImpl) controller.profileManager.getProfile() ).getDeviceIdOverride(),
                    controller.profileManager.getProfile().getDeviceId()
                )
            );

            // Pending queue contents are processed before the session starts.
            controller.processQueues();
            controller.startSession();
        }
    }

    @WorkerThread
    public final void loadProfile()
    {
        // Every component below shares this one store, built from a private shared preferences
        // file, so they all read and write the same persisted data.
        final ProfileStorageImpl profileStore = new ProfileStorageImpl(
            context.getSharedPreferences( "com.kochava.tracker.tracker.profile", Context.MODE_PRIVATE ),
            executor
        );

        // Each of the six queues gets its own preferences name, and all of them share the executor
        // and the same numeric argument.
        final EventQueue profileEventsQueue = new EventQueue(
            context,
            executor,
            "com.kochava.tracker.tracker.profile.events_queue",
            100
        );

        final EventQueue profileUpdatesQueue = new EventQueue(
            context,
            executor,
            "com.kochava.tracker.tracker.profile.updates_queue",
            100
        );

        final EventQueue profileIdentityLinkQueue = new EventQueue(
            context,
            executor,
            "com.kochava.tracker.tracker.profile.identitylink_queue",
            100
        );

        final EventQueue profileTokenQueue = new EventQueue(
            context,
            executor,
            "com.kochava.tracker.tracker.profile.token_queue",
            100
        );

        final EventQueue profileSessionQueue = new EventQueue(
            context,
            executor,
            "com.kochava.tracker.tracker.profile.session_queue",
            100
        );

        final EventQueue profileClicksQueue = new EventQueue(
            context,
            executor,
            "com.kochava.tracker.tracker.profile.clicks_queue",
            100
        );

        // Objects are built outside the monitor, so readers are held only while the fields are
        // assigned and loaded.
        final Profile profile = new ProfileImpl(
            profileStore,
            installTime
        );

        final Policy policy = new Policy( profileStore );
        final Notifier notifier = new Notifier( profileStore );
        final Identity identity = new Identity( profileStore );
        final Callback callback = new Callback( profileStore );
        final Attribution attribution = new Attribution(
            profileStore,
            installTime
        );

        // Assignment, loading and migration all happen inside one synchronized block. A getter
        // that takes this monitor therefore sees either none of the fields or fully loaded ones.
        synchronized ( this ) {
            eventsQueue = profileEventsQueue;
            updatesQueue = profileUpdatesQueue;
            identityLinkQueue = profileIdentityLinkQueue;
            tokenQueue = profileTokenQueue;
            sessionQueue = profileSessionQueue;
            clicksQueue = profileClicksQueue;

            this.profile = profile;
            this.policy = policy;
            this.notifier = notifier;
            this.identity = identity;
            this.callback = callback;
            this.attribution = attribution;

            ( (Loadable) this.profile ).load();
            // These loads run after the profile's own load and before the first-launch check.
            this.policy.load();
            this.notifier.load();
            this.identity.load();
            this.callback.load();
            this.attribution.load();

            // Only done on the first launch.
            if ( this.profile.isFirstLaunch() ) {
                // Migration runs after every component has loaded and only reaches the profile,
                // notifier and callback.
                ProfileMigrator.migrate(
                    context,
                    installTime,
                    this.profile,
                    this.notifier,
                    this.callback
                );
            }
        }
    }

    /**
     * With ms = 5000 the call waits up to 5 s and then throws. With ms = 0 or less it waits with
     * no time limit. It returns at once if the latch is already open.
     */
    public final void awaitLoad( final long ms )
        throws ProfileLoadException
    {
        if ( isLoaded() ) {
            return;
        }

        // Checked before waiting, because a latch that was never scheduled to open would block
        // until the timeout, or forever when ms is 0 or less.
        if ( !loadStarted ) {
            throw new ProfileLoadException( "Failed to load persisted profile. attempted access before loading." );
        }

        try
        {
            if ( ms > 0 ) {
                if ( !loadedLatch.await( ms, TimeUnit.MILLISECONDS ) ) {
                    throw new ProfileLoadException( "Failed to load persisted profile, timed out." );
                }
            }
            else {
                loadedLatch.await();
            }
        } catch ( InterruptedException e ) {
            // An interruption is turned into ProfileLoadException with the interruption as its
            // cause.
            throw new ProfileLoadException( e );
        }
    }
}
