package huawei.referrer;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * Each task calls this at most once, from whichever thread finishes it.
 */
@AnyThread
public interface ReferrerListener {
    /**
     * Executed when the referrer has become ready.
     *
     * @param referrerSource The referrer source.
     */
    void onReferrerReady(@NonNull ReferrerSource referrerSource);
}
