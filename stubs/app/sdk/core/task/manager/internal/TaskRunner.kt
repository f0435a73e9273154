// Stand-in for the Kochava task runner (readable names); sdk.analytics's TaskManager is one.
package app.sdk.core.task.manager.internal

import app.sdk.core.task.action.internal.WeakListener
import app.sdk.core.task.base.Task
import app.sdk.core.task.base.ThreadType

interface TaskRunner {
    fun buildTask(thread: ThreadType, action: WeakListener<*>): Task
}
