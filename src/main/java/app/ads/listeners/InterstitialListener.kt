/*
 * Wires one interstitial placement into the AnyThink auto-load SDK and reacts to its callbacks.
 * init must run first so that the SDK starts loading. showInterstitial then checks readiness and
 * shows the ad with this same object as the event listener, so one instance receives both load and
 * display callbacks. Each display is counted as an impression on AdRevenueTracker, closes go to
 * EventTracker, and load failures are recorded as ad failures; the other callbacks only log.
 */
package app.ads.listeners

import android.app.Activity
import android.util.Log
import app.animation.AdRevenueTracker
import app.animation.EventTracker
import app.repository.Repository
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.interstitial.api.ATInterstitialAutoEventListener
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener

class InterstitialListener(private val eventTracker: EventTracker, repository: Repository) :
    ATInterstitialAutoEventListener(), ATInterstitialAutoLoadListener {

    /**
     * Starts auto-loading the interstitial placement, with this object as the load listener.
     */
    fun init(activity: Activity) {
        ATInterstitialAutoAd.init(activity, arrayOf("YOUR_INTERSTITIAL_PLACEMENT_ID"), this)
    }

    /**
     * Shows the interstitial only when one is loaded; otherwise nothing happens.
     */
    fun showInterstitial(activity: Activity) {
        // Checking readiness first turns a call made before loading finishes into a silent no-op
        // rather than a show attempt with nothing loaded.
        if (ATInterstitialAutoAd.isAdReady("YOUR_INTERSTITIAL_PLACEMENT_ID")) {
            ATInterstitialAutoAd.show(activity, "YOUR_INTERSTITIAL_PLACEMENT_ID", this)
        }
    }

    override fun onInterstitialAdClicked(info: ATAdInfo) {
        Log.i("vpn-flying", "onInterstitialAdClicked")
    }


    /**
     * EventTracker hears of the interstitial on close, not on show, so an ad still open is not yet
     * reported there.
     */
    override fun onInterstitialAdClose(info: ATAdInfo) {
        Log.i("vpn-flying", "onInterstitialAdClose")
        eventTracker.onInterstitial()
    }

    override fun onInterstitialAdShow(info: ATAdInfo) {
        Log.i("vpn-flying", "onInterstitialAdShow")
        AdRevenueTracker.instance.trackAdImpression(info)
    }

    override fun onInterstitialAdVideoEnd(info: ATAdInfo) {
        Log.i("vpn-flying", "onInterstitialAdVideoEnd")
    }

    override fun onInterstitialAdVideoError(error: AdError) {
        Log.e("vpn-flying", "onInterstitialAdVideoError " + error.fullErrorInfo)
    }

    override fun onInterstitialAdVideoStart(info: ATAdInfo) {
        Log.i("vpn-flying", "onInterstitialAdVideoStart")
    }

    override fun onInterstitialAutoLoadFail(placementId: String, error: AdError) {
        Log.e("vpn-flying", "onInterstitialAutoLoadFail " + error.fullErrorInfo)
        // The fixed label keeps interstitial load failures apart from the rewarded-video failures
        // sent to the same tracker.
        AdRevenueTracker.instance.trackAdFail("interstitialLoadFailed", error)
    }

    override fun onInterstitialAutoLoaded(placementId: String) {
        Log.i("vpn-flying", "onInterstitialAutoLoaded")
    }
}
