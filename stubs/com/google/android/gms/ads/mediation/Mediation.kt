// Stand-in for AdMob's mediation listener and native ad mapper (not served): no AdMob ad is loaded here, so the mapper keeps nothing.
package com.google.android.gms.ads.mediation

import android.view.View
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.LoadAdError

interface MediationInterstitialListener {
    fun onAdLoaded(adapter: AbstractAdViewAdapter)
    fun onAdFailedToLoad(adapter: AbstractAdViewAdapter, error: LoadAdError)
    fun onAdOpened(adapter: AbstractAdViewAdapter)
    fun onAdClosed(adapter: AbstractAdViewAdapter)
}

abstract class UnifiedNativeAdMapper {
    /**
     * The set methods here drop their values, unlike AdMob's UnifiedNativeAdMapper, which keeps
     * each value for its getter.
     */
    fun setHeadline(value: String?) {}
    fun setImages(value: List<Any?>?) {}
    fun setBody(value: String?) {}
    fun setIcon(value: Any?) {}
    fun setCallToAction(value: String?) {}
    fun setAdvertiser(value: String?) {}
    fun setStarRating(value: Double?) {}
    fun setStore(value: String?) {}
    fun setPrice(value: String?) {}
    fun setOverrideImpressionRecording(value: Boolean) {}
    fun setOverrideClickHandling(value: Boolean) {}
    fun zzd(value: Any?) {}
    fun zze(value: Any?) {}

    open fun trackViews(view: View, clickableAssetViews: MutableMap<String, View>, nonClickableAssetViews: MutableMap<String, View>) {}
}
