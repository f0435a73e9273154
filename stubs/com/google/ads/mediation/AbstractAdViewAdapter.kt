// Stand-in for AdMob's mediation adapter (not served): holds the loaded interstitial.
package com.google.ads.mediation

import com.google.android.gms.ads.interstitial.InterstitialAd

abstract class AbstractAdViewAdapter {
    @JvmField var mInterstitialAd: InterstitialAd? = null
}
