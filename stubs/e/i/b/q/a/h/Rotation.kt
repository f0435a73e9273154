// Stand-in for the Kochava tracker rotation urls (obfuscated names kept).
package e.i.b.q.a.h

/** Rotation urls: [a] the variation for a yyyymmdd date, or null. */
interface a {
    fun a(date: Int): b_2?
}

/** A rotation url variation. */
interface b_2
