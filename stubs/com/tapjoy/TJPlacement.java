// Stand-in for the Tapjoy SDK (not served): a placement whose request succeeds with no content, so it never shows.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

public class TJPlacement {

    private final TJPlacementListener listener;

    TJPlacement(TJPlacementListener listener) {
        this.listener = listener;
    }

    /** The request is answered on the main thread: done, with no content available. */
    public void requestContent() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestSuccess(this));
    }

    /**
     * Always false, unlike Tapjoy after a filled request.
     */
    public boolean isContentAvailable() {
        return false;
    }

    public boolean isContentReady() {
        return false;
    }

    /** There is never content to show. */
    public void showContent() {
    }
}
