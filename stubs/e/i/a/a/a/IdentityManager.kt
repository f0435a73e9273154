// Stand-in for the Kochava core identity manager (obfuscated names kept): no device or advertising ids are read here.
package e.i.a.a.a

import android.content.Context

interface c_2

/** Listener of identity changes. */
interface d_2 {
    fun h()
}

class a(context: Context, taskManager: Any?) : c_2
