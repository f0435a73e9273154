// Stand-in for the Kochava core logger (readable names), joined to app.logging: a tag logger on the LogDispatcher, also the app.log logger.
package sdk.analytics.core.log.internal

import android.util.Log
import app.logging.LogDispatcher

interface Logger : app.logging.Logger

/** [sink] the dispatcher, [module] its tag, [tag] the prefix. */
open class TagLogger(@JvmField val sink: LogDispatcher, @JvmField val module: String, @JvmField val tag: String) : Logger, app.log.Logger {
    override fun trace(rawMessage: Any?) = sink.log(Log.VERBOSE, module, tag, rawMessage)
    override fun verbose(rawMessage: Any?) = sink.log(Log.VERBOSE, module, tag, rawMessage)
    override fun debug(rawMessage: Any?) = sink.log(Log.DEBUG, module, tag, rawMessage)
    override fun info(rawMessage: Any?) = sink.log(Log.INFO, module, tag, rawMessage)
}
