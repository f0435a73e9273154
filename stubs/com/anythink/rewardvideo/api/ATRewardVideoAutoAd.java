// Stand-in for the AnyThink/TopOn SDK (not served): rewarded video placements answer no fill and are never ready.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.NoFill;
import java.util.Map;

public class ATRewardVideoAutoAd {

    /** Each placement's load fails with no fill. */
    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        for (String placementId : placementIds) {
            NoFill.post(error -> listener.onRewardVideoAutoLoadFail(placementId, error));
        }
    }

    /** Extra data would go with the next request; no request is ever made, so it is not kept. */
    public static void setLocalExtra(String placementId, Map<String, Object> extra) {
    }

    public static boolean isAdReady(String placementId) {
        return false;
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
    }
}
