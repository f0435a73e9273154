// Stand-in for the Kochava core logging (obfuscated names kept), joined to app.logging: a tag logger writing to the LogDispatcher.
package e.i.a.g.a

import app.logging.LogDispatcher
import sdk.analytics.core.log.internal.TagLogger

/** A logger (app.logging.Logger). */
interface a : app.logging.Logger

/** A log entry (app.logging.LogEntry). */
interface b_2

/** The log dispatcher: [b] logs, [a_4] holds the recent entries. */
class c(@JvmField val d: LogDispatcher) {
    @JvmField val a_4 = e.i.a.b.a.a<b_2>(d.recentEntries.queue as java.util.Collection<*>)

    fun b(level: Int, tag: String, prefix: String, message: Any?) = d.log(level, tag, prefix, message)
}

/** A tagged logger: [a] dispatcher, [b] tag, [c] sub-module; [b] logs an error, [c] a warning. */
class d_2(@JvmField val a: c, @JvmField val b: String, @JvmField val c: String) : TagLogger(a.d, b, c), e.i.a.g.a.a {
    fun b(message: Any?) = a.b(6, b, c, message)
    fun c(message: Any?) = a.b(5, b, c, message)
}
