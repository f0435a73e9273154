// Stand-in for the Kochava core job: started, it runs on the task manager's worker.
package sdk.analytics.core.job.internal

import sdk.analytics.core.task.manager.internal.TaskManager
import sdk.analytics.core.thread.internal.ThreadType
import task.state.TaskTag

abstract class Task(id: String, private val executor: TaskManager, thread: ThreadType, tag: TaskTag) : e.i.a.e.a.a() {
    abstract fun run()
    abstract fun getTimeout(): Long
    abstract fun isPersistent(): Boolean

    override fun start() {
        super.start()
        executor.run(Runnable { this@Task.run() })
    }
}
