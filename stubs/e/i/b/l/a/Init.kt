// Stand-in for the Kochava tracker init (obfuscated names kept): the init response's parts and the init job (nothing is sent here).
package e.i.b.l.a

/** The init response: [c] install, [d] attribution, [e] config, [g] privacy, [i] networking, [k] internal logging, [m] push, [n] sessions. */
interface a {
    fun c(): Any
    fun d(): Any
    fun e(): Any
    fun g(): Any
    fun i(): Any
    fun k(): Any
    fun m(): Any
    fun n(): Any
}

class q(c: Any?, s: Any?, k: Any?, t: Any?, f: Any?) : e.i.a.e.a.a()
