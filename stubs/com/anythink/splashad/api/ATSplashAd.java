// Stand-in for the AnyThink/TopOn SDK (not served): a splash ad whose load answers no fill.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import com.anythink.core.api.NoFill;

public class ATSplashAd {

    private final ATSplashAdListener listener;

    /**
     * fetchAdTimeout is ignored here, so onAdLoadTimeout never fires; in the SDK, running past
     * that timeout calls onAdLoadTimeout.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout,
            String defaultAdSourceConfig) {
        this.listener = listener;
    }

    public void loadAd() {
        NoFill.post(listener::onNoAdError);
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void show(Activity activity, ViewGroup container) {
    }
}
