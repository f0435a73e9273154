// Stand-in for the Kochava task callbacks (readable names): the timeout listener, its Runnable and the job failure.
package app.task.callback

interface ProfileLoadListener {
    fun onTimeout()
}

class TimeoutCallback<T : ProfileLoadListener>(private val listener: T) : Runnable {
    override fun run() = listener.onTimeout()
}

class TaskException(message: String) : Exception(message)
