package app.attribute;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * A readonly flag.
 *
 * <p>Each flag has a name and whether or not it {@link #isEnabled()}.</p>
 */
@AnyThread
public interface Flag {
    /**
     * Only getters are declared, so callers can read a flag but not change it.
     */
    @NonNull
    String getName();
    boolean isEnabled();
}
