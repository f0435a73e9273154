// Stand-in for the Kochava tracker diagnostic log helper, joined to app.logging's DiagnosticLog.
package sdk.analytics.tracker.util.log

import app.logging.internal.DiagnosticLog
import sdk.analytics.core.log.internal.Logger

object LogUtil {
    @JvmStatic fun log(log: Logger, message: String) = DiagnosticLog.logInfo(log, message)
}
