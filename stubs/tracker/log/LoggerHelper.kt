// Stand-in for the Kochava tracker logging helper, joined to app.logging's DiagnosticLog: sub-module loggers on the shared dispatcher.
package tracker.log

import app.log.Logger
import app.logging.internal.DiagnosticLog
import sdk.analytics.core.log.internal.TagLogger

class LoggerHelper private constructor() {
    fun subModule(module: String, tag: String): Logger = TagLogger(DiagnosticLog.getInstance(), module, tag)

    companion object {
        private val instance = LoggerHelper()

        @JvmStatic fun getInstance() = instance

        @JvmStatic fun debug(log: Logger, message: String) = DiagnosticLog.logDebug(log, message)
    }
}
