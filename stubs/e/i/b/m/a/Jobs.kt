// Stand-in for the Kochava tracker device-id, identity-link and attribution-setting jobs (obfuscated names kept): plain jobs, nothing is sent here.
package e.i.b.m.a

class a(c: Any?, s: Any?, k: Any?, t: Any?, f: Any?, networking: e.i.a.l.a.a) : e.i.a.e.a.a()

class b_2 : e.i.a.e.a.a() {
    companion object {
        @JvmStatic fun x(c: Any?, s: Any?, k: Any?, t: Any?, f: Any?, key: String, value: String?): b_2 = b_2()
    }
}

class c_2(c: Any?, s: Any?, k: Any?, t: Any?, f: Any?, enabled: Boolean?) : e.i.a.e.a.a() {
    companion object {
        @JvmStatic fun x(c: Any?, s: Any?, k: Any?, t: Any?, f: Any?, enabled: Boolean): c_2 = c_2(c, s, k, t, f, enabled)
    }
}
