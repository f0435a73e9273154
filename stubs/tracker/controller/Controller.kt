// Stand-in for the Kochava tracker instance state, startup config and job queue (obfuscated names kept where the controller uses them).
package tracker.controller

import android.content.Context
import sdk.analytics.core.task.manager.internal.TaskManager
import tracker.deeplink.process.DeeplinkProcessor
import java.util.concurrent.CopyOnWriteArrayList

interface a

/** Listener of consent changes. */
interface b_2 {
    fun c(consent: e.i.b.r.a.a)
}

/** Listener of app-limit-ad-tracking changes. */
interface d_2 {
    fun e(enabled: Boolean)
}

/** The public instance state. */
interface i_2

/**
 * [a]/[j] consent, [b] custom ids, [c] identity links, [d] flags, [e] policies, [f]/[i] app limit ad
 * tracking ([j] field: the value configured at start), [l] ads limited, and four listener lists.
 */
class h_2 : i_2 {
    @JvmField var l = false
    @JvmField var j: Boolean? = null
    @JvmField val d: MutableList<Any> = CopyOnWriteArrayList()
    @JvmField val e_4: MutableList<Any> = CopyOnWriteArrayList()
    @JvmField val f: MutableList<Any> = CopyOnWriteArrayList()
    @JvmField val g: MutableList<Any> = CopyOnWriteArrayList()
    private val customIds = e.i.a.d.a.b_2()
    private val identityLinks = e.i.a.d.a.b_2()
    @Volatile private var consent = e.i.b.r.a.a.NOT_ANSWERED
    @Volatile private var appLimitAdTracking = false

    fun a(): e.i.b.r.a.a = consent
    fun j(status: e.i.b.r.a.a) { consent = status }
    fun b(): e.i.a.d.a.c_2 = customIds
    fun c(): e.i.a.d.a.c_2 = identityLinks
    fun d(): Any = HashMap<String, Boolean>()
    fun e(): Any = ArrayList<e.i.b.r.a.c_2>()
    fun f(): Boolean = appLimitAdTracking
    fun i(enabled: Boolean) { appLimitAdTracking = enabled }
    fun k(adsLimited: Boolean) { l = adsLimited }
}

/** Releases what waits for the startup; nothing waits on it here. */
class StartupWaiter {
    fun readyAll() {}
}

open class StartupConfig(
    @JvmField val context: Context,
    @JvmField val taskRunner: TaskManager,
    private val appId: String,
) {
    @JvmField val executor: TaskManager = taskRunner
    @JvmField val startTimeMillis = System.currentTimeMillis()
    @JvmField val startTime = startTimeMillis
    @JvmField val instantAppEnabled = false
    @JvmField val startupWaiter = StartupWaiter()

    fun isEnabled(): Boolean = false
    fun getAppId(): String = appId
}

/** Queues a job on the controller's device queue. */
fun interface JobQueue {
    fun queueDeviceCommand(processor: DeeplinkProcessor)
}
