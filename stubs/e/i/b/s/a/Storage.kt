// Stand-in for the Kochava tracker persisted storage (obfuscated names kept): kept in memory here. [l] profile, [c] engagement, [g] init, [h] install, [m] consent.
package e.i.b.s.a

import android.content.Context
import app.json.SynchronizedJsonArray
import com.kochava.tracker.attribution.internal.InstallAttributionResponse
import com.kochava.tracker.init.internal.InitResponse
import e.i.a.f.b.f_2
import e.i.a.f.b.g_2

class a(context: Context, taskManager: Any?, instanceId: Any?) {
    @Volatile private var loaded = false
    private val profile = e_2()
    private val engagement = b_2()
    private val init = c_2()
    private val install = d_2()
    private val consent = h_2()

    fun i(): Boolean = loaded
    fun j(listener: Any?) { loaded = true }
    fun l(): Any = profile
    fun c(): b_2 = engagement
    fun g(): c_2 = init
    fun h(): d_2 = install
    fun m(): h_2 = consent
}

/** Engagement: [g] pushed message ids, [c] identity links. */
class b_2 {
    @JvmField var g: e.i.a.f.b.b_2 = e.i.a.f.b.h(SynchronizedJsonArray.empty())
    @JvmField var c: g_2 = f_2.E()

    fun b(): Any? = null
    @Synchronized fun h(links: g_2) { c = links }
}

/** Init: [b] the init response, [e] rotation id, [f] url index, [g] rotation flag. */
class c_2 {
    @JvmField var e = 0
    @JvmField var f = 0
    @JvmField var g = false
    private val response = InitResponse()

    fun b(): e.i.b.l.a.a = response
    fun c(): Any? = null
    @Synchronized fun e(id: Int) { e = id }
    @Synchronized fun f(index: Int) { f = index }
    @Synchronized fun g(flag: Boolean) { g = flag }
}

/** Install: [g] custom identifiers, identity links [d], app-limit-ad-tracking [h]. */
class d_2 {
    @JvmField var g: g_2 = f_2.E()
    @JvmField var n: Any? = null
    private var links: g_2 = f_2.E()
    private var appLimitAdTracking = false

    @Synchronized fun b(): g_2 = g.c()
    @Synchronized fun m(identifiers: g_2) { g = identifiers }
    @Synchronized fun t(identifiers: g_2) { g = identifiers }
    @Synchronized fun d(): g_2 = links
    fun c(): Any? = null
    fun e(): Any? = null
    fun f(): Any? = null
    fun h(): Boolean = appLimitAdTracking
    fun l(attribution: InstallAttributionResponse) {}
    fun s(time: Long) {}
}

/** Profile: [d] app GUID override, [f]/[e] device id override and device id, [i] reset flag. */
class e_2 {
    @Volatile private var reset = false

    fun d(): String? = null
    fun e(): String? = null
    fun f(): String? = null
    fun g(): Any? = null
    fun i(): Boolean = reset
    fun m(enabled: Boolean) { reset = enabled }
}

/** Consent: [b]/[c] status, [d] time of the last change. */
class h_2 {
    @JvmField var d = 0L
    @Volatile private var status = e.i.b.r.a.a.NOT_ANSWERED

    fun b(): e.i.b.r.a.a = status
    fun c(consent: e.i.b.r.a.a) { status = consent }
    @Synchronized fun d(time: Long) { d = time }
}
