// Stand-in for the AnyThink/TopOn SDK (not served): native placements answer no fill, so no native ad is ever there.
package com.anythink.nativead.api;

import android.content.Context;
import com.anythink.core.api.NoFill;
import java.util.Map;

public class ATNative {

    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    /** Extra data would go with the request; no request is ever made, so it is not kept. */
    public void setLocalExtra(Map<String, Object> extra) {
    }

    /** The request fails with no fill. */
    public void makeAdRequest() {
        NoFill.post(listener::onNativeAdLoadFail);
    }

    public NativeAd getNativeAd() {
        return null;
    }
}
