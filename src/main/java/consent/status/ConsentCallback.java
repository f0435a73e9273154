package consent.status;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

/**
 * Listener that is notified of a consent decision.
 *
 * @see #onGranted()
 * @see #onDeclined()
 */
@AnyThread
public interface ConsentCallback
{
    /**
     * Called when consent is granted.
     */
    @WorkerThread
    void onGranted();

    /**
     * Called when consent is declined.
     */
    @WorkerThread
    void onDeclined();
}
