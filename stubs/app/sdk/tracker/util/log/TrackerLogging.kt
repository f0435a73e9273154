// Stand-in for the Kochava tracker logging (readable names), joined to app.logging's DiagnosticLog: the shared dispatcher.
package app.sdk.tracker.util.log

import app.logging.LogDispatcher
import app.logging.internal.DiagnosticLog

object TrackerLogging {
    @JvmStatic fun getDispatcher(): LogDispatcher = DiagnosticLog.getInstance()
}
