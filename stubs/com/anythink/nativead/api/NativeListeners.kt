// Stand-in for the AnyThink/TopOn SDK (not served): the native ad's view, renderer and listeners.
package com.anythink.nativead.api

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

interface ATNativeNetworkListener {
    fun onNativeAdLoaded()
    fun onNativeAdLoadFail(error: AdError)
}

interface ATNativeEventListener {
    fun onAdImpressed(view: ATNativeAdView, info: ATAdInfo)
    fun onAdClicked(view: ATNativeAdView, info: ATAdInfo)
    fun onAdVideoStart(view: ATNativeAdView)
    fun onAdVideoEnd(view: ATNativeAdView)
    fun onAdVideoProgress(view: ATNativeAdView, progress: Int)
}

interface ATNativeDislikeListener {
    fun onAdCloseButtonClick(view: ATNativeAdView, info: ATAdInfo)
}

interface ATNativeAdRenderer<T : com.anythink.nativead.unitgroup.a> {
    fun createView(context: Context, networkType: Int): View
    fun renderAdView(view: View, ad: T)
}

class ATNativeAdView(context: Context) : FrameLayout(context)

/** A loaded native ad; no fill comes here, so none is ever made. */
class NativeAd private constructor() {
    fun onResume() {}
    fun onPause() {}
    fun destory() {}
    fun setNativeEventListener(listener: ATNativeEventListener) {}
    fun setDislikeCallbackListener(listener: ATNativeDislikeListener) {}
    /**
     * Empty here, so nothing is drawn into the view; in the AnyThink SDK, renderAdView renders the
     * ad into it through the renderer.
     */
    fun renderAdView(view: ATNativeAdView, renderer: ATNativeAdRenderer<*>) {}
    fun prepare(view: ATNativeAdView, clickViews: List<View>, params: FrameLayout.LayoutParams?) {}
}
