package island2

import android.os.Looper
import app.job.JobContext
import app.push.controller.PushTokenJob
import com.example.vpnflying.settle
import com.kochava.tracker.deeplinks.Deeplink
import e.i.a.f.b.f_2
import e.i.b.e.a.e_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import sdk.analytics.core.profile.internal.ProfileLoadException
import sdk.analytics.core.task.manager.internal.TaskManager
import sdk.analytics.tracker.identity.internal.IdentityData
import sdk.analytics.tracker.state.internal.SessionDataImpl
import task.state.TaskTag
import tracker.controller.TrackerController
import tracker.deeplink.DeeplinkResult
import tracker.deeplink.process.DeeplinkProcessor
import tracker.profile.ProfileManager
import tracker.state.k_2

@RunWith(RobolectricTestRunner::class)
class TrackerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val config = e_2(app, "app-guid")

    private fun loadedController() = TrackerController(config).apply { loadStorage() }

    @Test fun controllerStartsOnlyEachQueueHeadOnceStorageIsLoaded() {
        val controller = TrackerController(config)
        controller.queueEvent(f_2.E())
        controller.queueEvent(f_2.E())
        assertFalse(controller.eventQueue.first.isStarted) // storage not loaded yet
        controller.loadStorage()
        controller.processQueues()
        assertTrue(controller.eventQueue.first.isStarted)
        assertFalse(controller.eventQueue.last.isStarted) // waits behind the head
        controller.i(true)
        assertTrue(controller.initTask.isStarted)
    }

    @Test fun profileManagerLoadsAndHandsOutTheProfile() {
        assertThrows(ProfileLoadException::class.java) { ProfileManager(app, TaskManager(), 0).getProfile() }
        val profile = loadedController().profileManager.getProfile()
        assertTrue(profile.isFirstLaunch())
        val told = "The kochava device id is ${profile.getDeviceId()}" // the controller is told once it has loaded
        settle(2_000) { ShadowLog.getLogsForTag("KVA/Tracker").any { told in it.msg } }
        assertTrue(ShadowLog.getLogsForTag("KVA/Tracker").any { told in it.msg })
        val again = ProfileManager(app, TaskManager(), 0).apply { startLoad(loadedController()) }.getProfile()
        assertFalse(again.isFirstLaunch())
        assertEquals(profile.getDeviceId(), again.getDeviceId())
    }

    private fun deeplink(path: String, timeoutMillis: Long, onQueued: () -> Unit = {}): Pair<DeeplinkProcessor, Array<Any?>> {
        val got = arrayOfNulls<Any?>(2) // the result, and whether it came on the main thread
        val processor = DeeplinkProcessor(object : JobContext {}, loadedController().profileManager, config, k_2(), { onQueued() }, path, timeoutMillis) { result: DeeplinkResult ->
            got[0] = result
            got[1] = Looper.myLooper() == Looper.getMainLooper()
        }
        processor.start()
        return processor to got
    }

    @Test fun deeplinkIsResolvedAndDeliveredOnTheMainThread() {
        val (_, got) = deeplink("promo", 5_000)
        settle(3_000) { got[0] != null }
        assertEquals("promo", (got[0] as Deeplink).destination) // the stand-in network answers nothing: an empty deeplink
        assertEquals(true, got[1])
    }

    @Test fun deferredDeeplinkTimesOutAfterTheClampedTimeout() {
        var queued = false
        val (processor, got) = deeplink("", 10) { queued = true } // 10 ms is raised to the 250 ms minimum
        settle(100) { got[0] != null }
        assertNull(got[0])
        settle(3_000) { got[0] != null }
        assertTrue(queued && processor.timedOut)
        assertEquals("", (got[0] as Deeplink).destination)
    }

    @Test fun pushTokenJobStoresAChangedTokenAndQueuesItsPayload() {
        val profiles = loadedController().profileManager
        val state = k_2()
        val job = PushTokenJob.create(object : TaskTag {}, profiles, config, state, IdentityData(1.5, "foreground", 1), "token-1", null) as PushTokenJob
        job.run()
        job.run() // the same token again: nothing new
        assertEquals("token-1", profiles.getCallback().getPushToken())
        assertEquals("token-1", (state.getSessionData() as SessionDataImpl).pushToken)
        assertEquals(1, app.getSharedPreferences("com.kochava.tracker.tracker.profile.token_queue", 0).all.size)
    }
}
