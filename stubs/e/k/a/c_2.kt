// Stand-in for the ping library's Ping (AndroidNetworkTools style, not served): holds the listener type only; the probe is the app's own.
package e.k.a

class c_2 private constructor() {

    /** PingListener: a(result) per reply, b(exception) on failure, c(stats) when done. */
    interface a {
        fun a(result: e.k.a.d.b_2)

        fun b(exception: Exception)

        fun c(stats: e.k.a.d.c_2)
    }
}
