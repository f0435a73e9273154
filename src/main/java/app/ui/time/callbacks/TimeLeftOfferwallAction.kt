/*
 * Each call to execute delegates to TimeLeftFragment.showOfferwall.
 */
package app.ui.time.callbacks

import com.example.vpnflying.ui.time.TimeLeftFragment

class TimeLeftOfferwallAction(private val fragment: TimeLeftFragment) {

    fun execute() {
        fragment.showOfferwall()
    }
}
