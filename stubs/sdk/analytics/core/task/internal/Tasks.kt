// Stand-in for the Kochava core task API: a built task runs its job on the task manager's worker, then tells its result listener.
package sdk.analytics.core.task.internal

import sdk.analytics.core.task.manager.internal.TaskManager

enum class TaskQueue { IO }

interface TaskApi

interface ResultListener {
    fun onResult(isSuccess: Boolean, data: TaskApi?)
}

class Task(private val manager: TaskManager, private val job: Runnable, private val listener: ResultListener) : TaskApi {
    fun startDelayed(delayMillis: Long) {
        manager.timer.schedule({
            val ok = runCatching { job.run() }.isSuccess
            listener.onResult(ok, this)
        }, delayMillis, java.util.concurrent.TimeUnit.MILLISECONDS)
    }
}
