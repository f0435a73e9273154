// Stand-in for AgentWeb's IndicatorHandler and WebIndicator (com.just.agentweb, not served): a thin page-load progress line.
package e.h.a

import android.content.Context
import android.view.View
import android.widget.ProgressBar

class IndicatorHandler(@JvmField val a: WebIndicator?)

/** Hidden until show(); c_2 moves it with the page's load progress and hides it when the page has loaded. */
class WebIndicator(context: Context) : ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal) {

    init {
        max = 100
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }
}
