// Stand-in for AdMob's interstitial ad and its load callback (not served).
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.FullScreenContentCallback

abstract class InterstitialAd {
    abstract fun setFullScreenContentCallback(callback: FullScreenContentCallback?)
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
