// Stand-in for the Kochava tracker startup config (obfuscated names kept), joined to tracker.controller.StartupConfig.
package e.i.b.e.a

import android.content.Context
import e.i.a.n.c.a.b_2
import tracker.controller.StartupConfig
import tracker.controller.h_2
import tracker.controller.i_2

/**
 * [a] instance id, [b] context, [e] build data, [f] task manager, [g] SDK version, [h] app-limit flag,
 * [i] reset flag, [j] wrapper data, [k] instance state, [l] extra module data; [a] app GUID, [b] reset allowed.
 */
class e_2 @JvmOverloads constructor(
    @JvmField val b: Context,
    private val appGuid: String,
    @JvmField val f: b_2 = b_2(),
    @JvmField val k: i_2 = h_2(),
    @JvmField val g: String = "",
) : StartupConfig(b, f, appGuid) {
    @JvmField val a: Any? = null
    @JvmField val e: Any? = null
    @JvmField val h = false
    @JvmField val i = false
    @JvmField val j: Any? = null
    @JvmField val l: Any? = null

    fun a(): String = appGuid
    fun b(): Boolean = false
}
