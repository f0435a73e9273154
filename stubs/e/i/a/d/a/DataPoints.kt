// Stand-in for the Kochava core data-point store (obfuscated names kept): a key to JSON value map with change listeners.
package e.i.a.d.a

import e.i.a.f.b.f_2
import e.i.a.f.b.g_2

/** A data-point source. */
interface c_2

/** Listener of a source: [g] = a value was set, [f] = a value was removed. */
interface d_2 {
    fun g(source: c_2, key: String)
    fun f(source: c_2, key: String)
}

class b_2 : c_2 {
    @JvmField val d: g_2 = f_2.E()
    @JvmField val e_4: MutableList<d_2> = java.util.concurrent.CopyOnWriteArrayList()

    @Synchronized fun c(): Boolean = d.length() > 0
    @Synchronized fun b(): g_2 = d.c()
    @Synchronized fun e(values: g_2) {
        d.x()
        d.b(values)
    }
}
