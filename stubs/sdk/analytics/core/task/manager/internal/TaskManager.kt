// Stand-in for the Kochava core task manager: worker threads, a timer and the main thread's Handler.
package sdk.analytics.core.task.manager.internal

import android.os.Handler
import android.os.Looper
import app.task.CancelableTask
import app.task.ExecutionThread
import app.task.callback.TimeoutCallback
import app.sdk.core.task.action.internal.WeakListener
import app.sdk.core.task.base.ThreadType
import sdk.analytics.core.task.action.internal.ActionJob
import sdk.analytics.core.task.internal.ResultListener
import sdk.analytics.core.task.internal.Task
import sdk.analytics.core.task.internal.TaskQueue
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

interface TaskRunner

open class TaskManager : TaskRunner, app.sdk.core.task.manager.internal.TaskRunner {
    @JvmField val timer: ScheduledExecutorService = Executors.newScheduledThreadPool(2) { r -> Thread(r, "TaskManager").apply { isDaemon = true } }
    @JvmField protected val main = Handler(Looper.getMainLooper())

    fun buildTask(queue: TaskQueue, job: ActionJob<*>, listener: ResultListener) = Task(this, job, listener)

    override fun buildTask(thread: ThreadType, action: WeakListener<*>) = app.sdk.core.task.base.Task(timer, action)

    fun run(task: Runnable) = timer.execute(task)

    fun runOnMain(task: Runnable) { main.post(task) }

    fun schedule(thread: ExecutionThread, callback: TimeoutCallback<*>) = CancelableTask(timer, callback)
}
