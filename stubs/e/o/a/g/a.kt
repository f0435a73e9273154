// Stand-in for MultiStatePage's LoadingState (com.zy.multistatepage, not served): a centred progress spinner.
package e.o.a.g

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import e.o.a.d_2

/**
 * A bare spinner; MultiStatePage's LoadingState inflates a layout with a message.
 */
class a : e.o.a.a() {

    override fun onCreateMultiStateView(context: Context, inflater: LayoutInflater, container: d_2): View {
        return ProgressBar(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        }
    }
}
