// Stand-in for the Kochava task action (readable names): an action, and a weak hold on it so a task does not keep it alive.
package app.sdk.core.task.action.internal

import java.lang.ref.WeakReference

fun interface ProfileLoadListener {
    fun run()
}

class WeakListener<T : ProfileLoadListener>(action: T) : Runnable {
    private val action = WeakReference(action)

    override fun run() { action.get()?.run() }
}
