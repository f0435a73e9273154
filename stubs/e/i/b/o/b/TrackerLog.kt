// Stand-in for the Kochava tracker logging (obfuscated names kept), joined to app.logging's DiagnosticLog: [b] the dispatcher, [a] a diagnostic line.
package e.i.b.o.b

import app.logging.internal.DiagnosticLog
import e.i.a.g.a.c

object a {
    private val dispatcher by lazy { c(DiagnosticLog.getInstance()) }

    @JvmStatic fun b(): c = dispatcher

    @JvmStatic fun a(log: e.i.a.g.a.a, message: String) = DiagnosticLog.logInfo(log, message)
}
