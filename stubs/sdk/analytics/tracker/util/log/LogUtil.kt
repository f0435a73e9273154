// Stand-in for the Kochava tracker diagnostic log helper, joined to app.logging's DiagnosticLog prefix.
package sdk.analytics.tracker.util.log

import android.util.Log
import sdk.analytics.core.log.internal.Logger
import sdk.analytics.core.log.internal.TagLogger

object LogUtil {
    @JvmStatic fun log(log: Logger, message: String) {
        val logger = log as TagLogger
        logger.sink.log(Log.INFO, logger.module, logger.tag, "Kochava Diagnostic - $message")
    }
}
