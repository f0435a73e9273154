// Stand-in for the Kochava init rotation urls (obfuscated member names kept): no rotation is configured here.
package com.kochava.tracker.payload.internal.url

/** A variation: [a] its id, [b] its urls. */
class RotationUrlVariation(private val id: Int, private val urls: Array<String>) : e.i.b.q.a.h.b_2 {
    fun a() = id
    fun b() = urls
}

class RotationUrl : e.i.b.q.a.h.a {
    override fun a(date: Int): e.i.b.q.a.h.b_2? = null

    companion object {
        private val none = RotationUrl()

        @JvmStatic fun b(): e.i.b.q.a.h.a = none
    }
}
