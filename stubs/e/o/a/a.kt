// Stand-in for MultiStatePage's MultiState (com.zy.multistatepage, not served): one state a d_2 container can show.
package e.o.a

import android.content.Context
import android.view.LayoutInflater
import android.view.View

abstract class a {

    /** The view shown for this state, or null to show the container's original content. */
    abstract fun onCreateMultiStateView(context: Context, inflater: LayoutInflater, container: d_2): View?
}
