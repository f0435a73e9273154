// Stand-in for the Kochava tracker privacy state (obfuscated names kept): consent status, policies and flags.
package e.i.b.r.a

import consent.status.ConsentPolicy
import e.i.b.q.a.g_2

/** Consent status (consent.status.ConsentStatus under the old names). */
enum class a { NOT_ANSWERED, GRANTED, DECLINED }

/** Listener of privacy changes. */
interface b_2 {
    fun a()
}

/** A privacy policy. */
interface c_2 : ConsentPolicy

interface f_2

/** [f] blocked keys, [g] blocked payload kinds, [h] ads limited; [i] sets a flag ("_gdpr", "_alat", "_dlat"). */
class e_2(taskManager: Any?) : f_2 {
    @JvmField var f: List<String> = emptyList()
    @JvmField var g: MutableList<g_2> = ArrayList()
    @JvmField var h = false
    private val flags = HashMap<String, Boolean>()
    private val policies = ArrayList<c_2>()

    @Synchronized fun i(name: String, enabled: Boolean) { flags[name] = enabled }
    fun h(intelligentConsent: Any?) {}
    fun e(): List<String> = f
    fun f(): List<g_2> = g
    fun g(): Boolean = h
    @Synchronized fun d(policy: c_2) { policies.add(policy) }
}
