// Stand-in for the Kochava tracker payload types (obfuscated names kept): the payload kinds with their rotation state, a payload queue and the privacy job; no endpoints are served here.
package e.i.b.q.a

import android.net.Uri

/** The payload kinds; [f] endpoint, [x] rotation urls, [A] rotation id, [B] url index, [C] rotation flag. */
enum class g_2 {
    Init, InternalLogging, SessionBegin, SessionEnd, PushTokenAdd, PushTokenRemove, Update, GetAttribution;

    @JvmField var x: e.i.b.q.a.h.a? = null
    @JvmField var A = 0
    @JvmField var B = 0
    @JvmField var C = false

    fun f(): Uri = Uri.EMPTY

    companion object {
        /** Applies the init response's per-kind networking settings; none are kept here. */
        @JvmStatic fun i(networking: Any?) {}
    }
}

/** A payload queue. */
interface e_2

/** Listener of a payload queue's changes. */
interface f_2 {
    fun d(queue: e_2, action: e.i.a.m.b.a.c_2)
}

class a(c: Any?, s: Any?, k: Any?, t: Any?, f: Any?, networking: e.i.a.l.a.a) : e.i.a.e.a.a()
