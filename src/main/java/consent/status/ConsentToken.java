package consent.status;

import androidx.annotation.AnyThread;

/**
 * Marker interface without methods.
 */
@AnyThread
public interface ConsentToken
{

}
