// Stand-in for the AnyThink/TopOn SDK (not served): interstitial placements answer no fill and are never ready.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.NoFill;

public class ATInterstitialAutoAd {

    /** Each placement's load fails with no fill. */
    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        for (String placementId : placementIds) {
            NoFill.post(error -> listener.onInterstitialAutoLoadFail(placementId, error));
        }
    }

    public static boolean isAdReady(String placementId) {
        return false;
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
    }
}
