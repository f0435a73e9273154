// Stand-in for the Kochava tracker module registry (obfuscated names kept): no modules are built in here, so the summary [b] is empty.
package e.i.b.p.c

import android.content.Context

class a(context: Context) {
    private val summary = e.i.a.f.b.f_2.E()

    fun i(data: Any?) {}
    fun c() {}
    fun h() {}
    fun d() {}
    fun g() {}
    fun f(controller: Any?) {}
    fun e(controller: Any?) {}
    fun b(): Any = summary
}
