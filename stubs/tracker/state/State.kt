// Stand-in for the Kochava tracker session state (obfuscated names kept), joined to SessionStateStore and sdk.analytics's SessionStateImpl: one state object for all three.
package tracker.state

import com.kochava.tracker.deeplinks.internal.InstantAppDeeplink
import e.i.b.q.a.g_2
import sdk.analytics.tracker.state.internal.SessionStateImpl
import tracker.payload.Permission

/** The deeplink state. */
class DeeplinkState {
    @Volatile var instantAppDeeplink: InstantAppDeeplink? = null
}

interface SessionStateStore : SessionState {
    fun hasPermission(permission: Permission): Boolean
    fun getDeeplinkState(): DeeplinkState
}

interface l_2 : SessionState

/** [d] payload data, [c] instance data, [f] whether a payload kind may be sent, [l]/[n] blocked kinds, [k] blocked keys. */
class k_2 : l_2, SessionStateStore, SessionStateImpl {
    @JvmField var k: List<String> = emptyList()
    private val payloadData = e.i.b.f.a.g_2()
    private val instanceData = e.i.b.f.a.e_2()
    private val deeplinkState = DeeplinkState()
    @Volatile private var blockedByInit: List<g_2> = emptyList()
    @Volatile private var blockedByPrivacy: List<g_2> = emptyList()

    fun d(): Any = payloadData
    fun c(): Any = instanceData
    fun f(kind: g_2): Boolean = kind !in blockedByInit && kind !in blockedByPrivacy
    fun g(value: Any?) {}
    fun h(value: Any?) {}
    fun i(value: Any?) {}
    fun j(value: Any?) {}
    fun k(value: Any?) {}
    fun l(kinds: List<g_2>) { blockedByInit = kinds }
    fun m(keys: Any?) {}
    fun n(kinds: List<g_2>) { blockedByPrivacy = kinds }

    override fun hasPermission(permission: Permission): Boolean = true
    override fun getDeeplinkState(): DeeplinkState = deeplinkState
    override fun getSessionData(): Any = payloadData
}
