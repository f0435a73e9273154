// Stand-in for the Kochava core app-state listener (obfuscated names kept).
package e.i.a.k.a

import android.app.Activity

interface b_2 {
    fun onActivityResumed(activity: Activity)
}
