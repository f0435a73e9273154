// Stand-in for the AnyThink/TopOn SDK (not served): delivers the "no fill" answers on the main thread.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    public interface Callback {
        void onNoFill(AdError error);
    }

    /** Answers a load request with no fill, as a callback posted to the main looper. */
    public static void post(Callback callback) {
        MAIN.post(() -> callback.onNoFill(AdError.noFill()));
    }
}
