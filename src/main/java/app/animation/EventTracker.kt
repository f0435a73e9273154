package app.animation

import android.util.Log

/**
 * The app's event tracker, one instance shared by the ad helpers and BillingService; it logs the
 * ad events it is told of.
 */
class EventTracker {

    /**
     * Each event is only written to the debug log.
     */
    fun onOfferwall() {
        Log.d(TAG, "onOfferwall")
    }

    fun onRewardedVideoRewarded() {
        Log.d(TAG, "onRewardedVideoRewarded")
    }

    fun onInterstitial() {
        Log.d(TAG, "onInterstitial")
    }

    companion object {
        private const val TAG = "EventTracker"
    }
}
