// Stand-in for the Kochava job base (readable names): started, it runs execute() on the task manager's worker; awaitAttribution() ends a pass, resume() runs execute() again.
package app.job

import app.task.ExecutionThread
import app.task.callback.TaskException
import sdk.analytics.core.task.manager.internal.TaskManager

interface JobContext

abstract class Job(id: String, @JvmField val taskRunner: TaskManager, thread: ExecutionThread, context: JobContext) : e.i.a.e.a.a() {
    @JvmField @Volatile var isStarted = false
    @JvmField var retryCount = 0
    @Volatile private var finished = false

    @Throws(TaskException::class)
    abstract fun execute()
    abstract fun isCritical(): Boolean
    abstract fun getDelayMillis(): Long

    override fun start() {
        super.start()
        isStarted = true
        resume()
    }

    fun resume() = taskRunner.run(Runnable { execute() })
    fun awaitAttribution() {}
    fun finishRequest() {}
    fun isComplete() = finished
    fun setFinished(done: Boolean) { finished = done }
    override fun isCompleted() = finished
}
