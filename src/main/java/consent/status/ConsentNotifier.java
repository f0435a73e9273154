/*
 * Hands a consent decision to a list of listeners when run. The two flags are set at construction,
 * and run() then calls every listener in list order.
 */
package consent.status;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Notifies the given {@link ConsentCallback listeners} that consent was granted and/or declined.
 */
public class ConsentNotifier
    implements Runnable
{
    public final boolean notifyGranted;

    @NonNull
    public final List<ConsentCallback> listeners;

    public final boolean notifyDeclined;

    public ConsentNotifier(
        @NonNull ConsentManager consentManager,
        boolean notifyGranted,
        @NonNull List<ConsentCallback> listeners,
        boolean notifyDeclined )
    {

        this.notifyGranted = notifyGranted;
        this.listeners = listeners;

        this.notifyDeclined = notifyDeclined;
    }

    @Override
    public final void run()
    {
        // When both flags are true, every listener gets onGranted first, and then a second pass
        // calls onDeclined on each.
        if ( notifyGranted ) {
            for ( ConsentCallback listener : listeners ) {
                listener.onGranted();
            }
        }

        // If neither flag is set, run() does nothing.
        if ( notifyDeclined ) {
            for ( ConsentCallback listener : listeners ) {
                listener.onDeclined();
            }
        }
    }
}
