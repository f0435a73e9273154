package tracker.deeplink;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

/**
 * <p>
 * Listens to the end results of deeplink processing.
 * </p>
 */

@AnyThread
public interface DeeplinkListener {

    /**
     * Invoked on the main thread, at most once per processor run.
     */
    @UiThread
    void onDeeplink(@NonNull DeeplinkResult deeplink);
}
