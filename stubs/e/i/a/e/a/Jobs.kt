// Stand-in for the Kochava core job API (obfuscated names kept): a job handle, the controller callback, and the plain job the tracker's jobs share.
package e.i.a.e.a

import task.state.TaskHandle

/** A job: [a] = it may start now, [f] = it has started. */
interface b_2 : TaskHandle {
    fun a(): Boolean
    fun f(): Boolean
}

/** The controller callback every job is given. */
interface c_2 {
    fun i(last: Boolean)
}

/** A job with nothing to send here: starting marks it started; it does not end by itself. */
open class a : b_2 {
    @Volatile private var started = false
    @Volatile private var canceled = false

    override fun start() {
        started = true
        canceled = false
    }

    override fun isStarted() = started
    override fun cancel() {
        canceled = true
        started = false
    }

    override fun isCanceled() = canceled
    override fun isCompleted() = false
    override fun a() = true
    override fun f() = started
}
