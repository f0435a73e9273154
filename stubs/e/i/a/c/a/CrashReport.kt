// Stand-in for the Kochava core crash report task (obfuscated names kept): hands the report to crash.report.CrashReporter.
package e.i.a.c.a

import android.content.Context
import android.net.Uri
import app.logging.LogEntry
import crash.report.CrashReporter

class a(context: Context, uri: Uri, postData: String, thread: Thread, throwable: Throwable) : Runnable {
    private val reporter = CrashReporter(context, uri, postData, thread, throwable)
    @JvmField var x: String? = null
    @JvmField var y_2: java.util.ArrayList<*>? = null

    override fun run() {
        reporter.sdkVersion = x
        reporter.logs = y_2?.filterIsInstance<LogEntry>()
        reporter.run()
    }
}
