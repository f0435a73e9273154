// Stand-in for the Kochava tracker payload queue, joined to the controller's queue type (e.i.b.q.a.e_2): payloads are kept in SharedPreferences under the queue's name, at most maxSize; the listener is told of each addition.
package sdk.analytics.tracker.data.store

import android.content.Context
import e.i.a.m.b.a.c_2
import e.i.b.q.a.e_2
import e.i.b.q.a.f_2
import sdk.analytics.core.task.manager.internal.TaskRunner
import sdk.analytics.tracker.payload.internal.PayloadData
import tracker.payload.PayloadRequest

class EventQueue(context: Context, executor: TaskRunner, name: String, private val maxSize: Int) : e_2 {
    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    @Volatile private var listener: f_2? = null

    fun setListener(listener: f_2) { this.listener = listener }

    fun enqueue(request: PayloadRequest) = store(request)

    fun add(payload: PayloadData) = store(payload)

    @Synchronized private fun store(payload: Any) {
        if (prefs.all.size >= maxSize) return
        prefs.edit().putString(System.nanoTime().toString(), payload.toString()).commit()
        listener?.d(this, c_2.Add)
    }
}
