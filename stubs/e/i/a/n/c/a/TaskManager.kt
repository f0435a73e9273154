// Stand-in for the Kochava core task manager (obfuscated names kept), joined to sdk.analytics's TaskManager: worker threads, the main Handler, uncaught-error listeners.
package e.i.a.n.c.a

import android.os.Handler
import java.util.concurrent.Executor
import sdk.analytics.core.task.manager.internal.TaskManager

/** Listener of errors a task did not catch. */
interface d_2 {
    fun b(thread: Thread, throwable: Throwable)
}

/** The manager's executors: [a] the worker, [e] the main thread. */
class c(private val worker: Executor, @JvmField val e: Handler) {
    fun a(): Executor = worker
}

class b_2 : TaskManager() {
    @JvmField val d: MutableList<d_2> = java.util.concurrent.CopyOnWriteArrayList()
    @JvmField val b = c(timer, main)
}

/** Runs a task under the manager: what it throws goes to the manager's listeners. */
class a(private val manager: b_2, private val task: Runnable) : Runnable {
    override fun run() {
        try {
            task.run()
        } catch (t: Throwable) {
            manager.d.forEach { it.b(Thread.currentThread(), t) }
        }
    }
}
