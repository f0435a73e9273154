// Stand-in for MultiStatePage's SuccessState (com.zy.multistatepage, not served): shows the original content.
package e.o.a.g

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import e.o.a.d_2

class b_2 : e.o.a.a() {

    override fun onCreateMultiStateView(context: Context, inflater: LayoutInflater, container: d_2): View? = null
}
