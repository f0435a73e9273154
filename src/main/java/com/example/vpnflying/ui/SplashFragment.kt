/*
 * Shows a loading state, then loads a full-screen splash ad and moves on to the home screen once
 * the ad is over or cannot be had. onViewCreated builds the ad with a listener and starts loading.
 * The listener clears the loading state when loading ends, shows a loaded ad in the layout's ad
 * container, records its impression, and navigates home when the ad is dismissed, when no ad is
 * available or when loading times out.
 */
package com.example.vpnflying.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.animation.AdRevenueTracker
import app.animation.applyAxisZTransitions
import app.flow.retrieve.hideLoading
import app.flow.retrieve.navigateTo
import app.flow.retrieve.showLoading
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.example.vpnflying.databinding.FragmentSplashBinding
import com.expsolu.vpnflying.android.R
import dagger.hilt.android.AndroidEntryPoint
import e.e.c.b.y
import e.o.a.d_2

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {

    private var splashAd: ATSplashAd? = null

    private var state: d_2? = null

    private lateinit var binding: FragmentSplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyAxisZTransitions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSplashBinding.inflate(inflater, container, false)
        val root = binding.root
        state = y.multiState(root)
        state?.showLoading()
        // state was assigned just above, so this assertion cannot fail here.
        return state!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 加载开屏广告
        splashAd = ATSplashAd(context, "YOUR_SPLASH_PLACEMENT_ID", object : ATSplashAdListener {
            override fun onAdLoaded(isTimeout: Boolean) {
                Log.i("vpn-flying",  "开屏广告 onAdLoaded isTimeout = $isTimeout")
                state?.hideLoading()
                // An ad whose load is flagged as timed out is not shown; only the loading state is
                // cleared.
                if (isTimeout){
                    return
                }
                // Uses the binding set in onCreateView, so this needs the view to exist. splashAd
                // is read through ?. because it is assigned only once the constructor returns.
                splashAd?.show(activity, binding.splashAdContainer)
            }

            override fun onNoAdError(adError: AdError) {
                Log.e("vpn-flying",  "开屏广告 onNoAdError ${adError.fullErrorInfo}")
                state?.hideLoading()
                navToHomeFragment()
            }

            override fun onAdShow(info: ATAdInfo) {
                Log.i("vpn-flying",  "开屏广告 onAdShow")
                AdRevenueTracker.trackAdImpression(info)
            }

            override fun onAdClick(info: ATAdInfo) {
                Log.i("vpn-flying",  "开屏广告 onAdClick")
            }

            override fun onAdDismiss(info: ATAdInfo, extraInfo: ATSplashAdExtraInfo) {
                Log.i("vpn-flying",  "开屏广告 onAdDismiss")
                navToHomeFragment()
            }

            override fun onAdLoadTimeout() {
                Log.i("vpn-flying",  "开屏广告 onAdLoadTimeout")
                state?.hideLoading()
                navToHomeFragment()
            }
        }, 5000, "")
        // Loading starts only after splashAd is assigned, so a callback that reaches show can find
        // it.
        splashAd!!.loadAd()
        Log.i("vpn-flying",  "开始加载开屏广告")
    }

    private fun navToHomeFragment(){
        navigateTo(R.id.action_splashFragment_to_homeFragment)
    }
}
