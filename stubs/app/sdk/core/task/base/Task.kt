// Stand-in for the Kochava task (readable names): runs its action on the worker after a delay, unless canceled first.
package app.sdk.core.task.base

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

enum class ThreadType { IO }

class Task(private val timer: ScheduledExecutorService, private val action: Runnable) {
    @Volatile private var pending: ScheduledFuture<*>? = null

    @Synchronized fun startDelayed(millis: Long) { pending = timer.schedule(action, millis, TimeUnit.MILLISECONDS) }

    @Synchronized fun cancel() { pending?.cancel(false) }
}
