// Stand-in for the Tapjoy SDK (not served): connects locally, offers no content.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.Hashtable;

public class Tapjoy {

    /** There is no Tapjoy server to reach, so connecting succeeds at once, on the main thread. */
    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> connectFlags,
            TJConnectListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onConnectSuccess);
        return true;
    }

    /**
     * Does nothing here; the Tapjoy SDK turns on its debug logging.
     */
    public static void setDebugEnabled(boolean enable) {
    }

    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }

    /** Only content requests would carry the user id, and none reach a server. */
    public static void setUserID(String id) {
    }

    /**
     * Ignores the name, unlike Tapjoy, whose placements go by name.
     */
    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(listener);
    }
}
