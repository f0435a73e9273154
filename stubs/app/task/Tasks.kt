// Stand-in for the Kochava task helpers (readable names): the thread kinds and a timeout that runs its callback once armed.
package app.task

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

enum class ExecutionThread { IO }

class CancelableTask(private val timer: ScheduledExecutorService, private val callback: Runnable) {
    @Volatile private var pending: ScheduledFuture<*>? = null

    @Synchronized fun setTimeout(millis: Long) {
        pending?.cancel(false)
        pending = timer.schedule(callback, millis, TimeUnit.MILLISECONDS)
    }

    @Synchronized fun cancel() {
        pending?.cancel(false)
        pending = null
    }
}
