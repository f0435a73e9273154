// Stand-in for the Kochava tracker payload data (obfuscated names kept), joined to sdk.analytics's SessionDataImpl; nothing is sent here.
package e.i.b.f.a

import sdk.analytics.tracker.state.internal.SessionDataImpl

/** Instance data; [d] = device limit-ad-tracking. */
class e_2 {
    @Volatile private var dlat = false

    fun n(value: Any?) {}
    fun m(value: Any?) {}
    fun g(value: Any?) {}
    fun f(value: Boolean) { dlat = value }
    fun d(): Boolean = dlat
}

/** Session data of the payloads. */
class g_2 : SessionDataImpl() {
    @JvmField var d: Any? = null
    @JvmField var m: Any? = null
    @JvmField var f: String? = null
    @JvmField var g: String? = null
    @JvmField var c: String? = null
    @JvmField var e_4: String? = null
    @JvmField var o: String? = null
    @JvmField var q: e.i.a.f.b.g_2? = null

    fun e(value: Any?) {}
    fun g(value: Any?) {}
    fun f(value: Any?) {}
    fun i(value: Any?) {}
    fun h(value: Any?) {}
    fun d(value: Any?) {}
    fun c(value: Any?) {}
}
