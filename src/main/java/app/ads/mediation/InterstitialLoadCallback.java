/*
 * Takes the result of an interstitial load and reports it to the mediation listener on behalf of
 * the adapter. On success it stores the ad on the adapter and attaches an
 * InterstitialContentCallback built from the same adapter and listener, so later open and close
 * events follow the same path. Only then does it report the load.
 */
package app.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @VisibleForTesting
    public final AbstractAdViewAdapter adapter;
    @VisibleForTesting
    public final MediationInterstitialListener listener;

    public InterstitialLoadCallback(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener mediationInterstitialListener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = mediationInterstitialListener;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // The error is passed through unchanged, and nothing is stored on the adapter.
        this.listener.onAdFailedToLoad(this.adapter, loadAdError);
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // Stored first, so the ad is already on the adapter when the listener hears it loaded.
        this.adapter.mInterstitialAd = interstitialAd;
        // Attached before the load is reported, so open and close events of this ad reach the same
        // listener.
        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this.adapter, this.listener));
        this.listener.onAdLoaded(this.adapter);
    }
}
