package consent.status;

import androidx.annotation.AnyThread;

/**
 * Owner of the consent state; it hands its {@link ConsentCallback listeners} to a
 * {@link ConsentNotifier} when a decision is made.
 */
@AnyThread
public interface ConsentManager
{
}
