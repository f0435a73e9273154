/*
 * Drives rewarded-video ads through the AnyThink auto-load SDK and tells the user after the ad
 * closes whether a reward was earned. context must be assigned before init and before any close
 * callback. showRewardedVideo clears rewardGranted and shows the ad with this helper as listener.
 * onReward sets the flag, tracks the impression and reports to EventTracker, and
 * onRewardedVideoAdClosed reads the flag to decide on a toast. Load failures go to
 * AdRevenueTracker, and the other callbacks only log.
 */
package app.ads.listeners

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import app.animation.AdRevenueTracker
import app.animation.EventTracker
import app.repository.Repository
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.anythink.rewardvideo.api.ATRewardVideoListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RewardedVideoHelper(
    private val eventTracker: EventTracker,
    private val appScope: CoroutineScope,
    val repository: Repository
) : ATRewardVideoAutoEventListener(),
    ATRewardVideoListener, ATRewardVideoAutoLoadListener {

    /**
     * Read both by init to start loading and by the close callback to build the toast; reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Per-show flag, false from each showRewardedVideo call until onReward runs, so a video closed
     * without a reward callback shows no toast.
     */
    var rewardGranted = false

    /**
     * Starts auto-loading the given placements, with this helper as the load listener; context
     * must already be assigned.
     */
    fun init(placementIds: Array<String>) {
        ATRewardVideoAutoAd.init(context, placementIds, this)
    }

    /**
     * Returns true when the call was handled: either no user was present and the repository's
     * login check ran, or a ready ad was shown. Returns false only for a known user with no ad
     * loaded yet.
     */
    fun showRewardedVideo(activity: Activity): Boolean {
        Log.i("vpn-flying", "准备展示激励视频")
        val user = repository.currentUser.value
        rewardGranted = false
        if (user == null) {
            repository.isLoggedIn()
            return true
        }
        if (ATRewardVideoAutoAd.isAdReady("YOUR_REWARDED_PLACEMENT_ID")) {
            ATRewardVideoAutoAd.show(activity, "YOUR_REWARDED_PLACEMENT_ID", this)
            return true
        }
        return false
    }

    override fun onReward(atAdInfo: ATAdInfo) {
        Log.i("vpn-flying", "onReward")
        // Rewarded impressions are tracked at reward time rather than at play start, so a video
        // closed before the reward is not counted here.
        AdRevenueTracker.instance.trackAdImpression(atAdInfo)
        rewardGranted = true
        eventTracker.onRewardedVideoRewarded()
    }

    override fun onRewardVideoAutoLoadFail(placementId: String, adError: AdError) {
        Log.i("vpn-flying", "onRewardVideoAutoLoadFail " + adError.fullErrorInfo)
        AdRevenueTracker.instance.trackAdFail("rewardedVideoLoadFailed", adError)
    }

    override fun onRewardVideoAutoLoaded(placementId: String) {
        Log.i("vpn-flying", "onRewardVideoAutoLoaded")
    }

    override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo) {
        Log.i("vpn-flying", "onRewardedVideoAdClosed")
        if (rewardGranted) {
            // For example, a close with the flag set launches on appScope, waits 1000 ms, then
            // moves to the main dispatcher, because a Toast must be shown from the main thread.
            appScope.launch {
                delay(1000)
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        "Got 10 minutes successfully.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    override fun onRewardedVideoAdFailed(adError: AdError) {
        Log.e("vpn-flying", "onRewardedVideoAdFailed " + adError.fullErrorInfo)
    }

    override fun onRewardedVideoAdLoaded() {
        Log.i("vpn-flying", "onRewardedVideoAdLoaded")
    }

    override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo) {
        Log.i("vpn-flying", "onRewardedVideoAdPlayClicked")
    }

    override fun onRewardedVideoAdPlayEnd(info: ATAdInfo?) {
        Log.i("vpn-flying", "onRewardedVideoAdPlayEnd")
    }

    override fun onRewardedVideoAdPlayFailed(adError: AdError, atAdInfo: ATAdInfo) {
        Log.e("vpn-flying", "onRewardedVideoAdFailed " + adError.fullErrorInfo)
    }

    override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo) {
        Log.i("vpn-flying", "onRewardedVideoAdPlayStart")
    }
}
