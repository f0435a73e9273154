// Stand-in for MultiStatePage's MultiStateContainer (com.zy.multistatepage, not served): a FrameLayout around the original content that shows one state at a time.
package e.o.a

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class d_2(context: Context) : FrameLayout(context) {

    private var content: View? = null
    private var stateView: View? = null

    /** Shows a new instance of the state class, then tells the listener. */
    @JvmOverloads
    fun <T : a> show(clazz: Class<T>, listener: f_2? = null) {
        show(clazz.getDeclaredConstructor().newInstance(), listener)
    }

    /** The state's view replaces the last one; a state without a view shows the original content. */
    @JvmOverloads
    fun show(state: a, listener: f_2? = null) {
        stateView?.let { removeView(it) }
        val view = state.onCreateMultiStateView(context, LayoutInflater.from(context), this)
        stateView = view
        content?.visibility = if (view == null) View.VISIBLE else View.INVISIBLE
        view?.let { addView(it) }
        listener?.b(state)
    }

    companion object {

        /**
         * Puts target in a new container, which takes target's place and layout in its parent. A
         * view without a parent (a fragment's root) is only wrapped; the caller shows the container.
         */
        @JvmStatic
        fun bind(target: View): d_2 {
            val container = d_2(target.context)
            val params = target.layoutParams
            val parent = target.parent as ViewGroup?
            if (parent != null) {
                val index = parent.indexOfChild(target)
                parent.removeView(target)
                parent.addView(container, index, params)
            } else if (params != null) {
                container.layoutParams = params
            }
            container.content = target
            container.addView(target, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            return container
        }
    }
}
