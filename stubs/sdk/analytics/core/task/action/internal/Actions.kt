// Stand-in for the Kochava core action job: runs a load listener's load.
package sdk.analytics.core.task.action.internal

interface ProfileLoadListener {
    fun onProfileLoaded()
}

class ActionJob<T : ProfileLoadListener>(private val target: T) : Runnable {
    override fun run() = target.onProfileLoaded()
}
