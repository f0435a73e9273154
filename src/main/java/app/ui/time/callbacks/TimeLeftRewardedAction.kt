/*
 * Tries to show the fragment's rewarded video. When showRewardedVideo returns false, a short toast
 * says the video is still loading.
 */
package app.ui.time.callbacks

import android.widget.Toast
import com.example.vpnflying.ui.time.TimeLeftFragment

class TimeLeftRewardedAction(private val fragment: TimeLeftFragment) {

    fun execute() {
        if (!fragment.rewardedVideoHelper.showRewardedVideo(fragment.requireActivity())) {
            Toast.makeText(fragment.requireContext(), "Rewarded Video is loading", Toast.LENGTH_SHORT).show()
        }
    }
}
