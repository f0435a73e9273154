// Stand-in for AdMob's load and full-screen callbacks (not served); no AdMob ad is ever loaded here.
package com.google.android.gms.ads

class LoadAdError

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdShowedFullScreenContent() {}
}
