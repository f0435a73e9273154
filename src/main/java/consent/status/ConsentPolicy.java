package consent.status;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import sdk.analytics.tracker.data.store.Permission;

import java.util.List;

/**
 * Describes a consent policy.
 *
 * @see #isEnabled()
 * @see #getKeys()
 * @see #getName()
 * */
@AnyThread
public interface ConsentPolicy
{
    /**
     * @return True if this policy is enabled.
     */
    boolean isEnabled();

    /**
     * @return The {@link Permission permissions} tied to this policy.
     */
    @NonNull List<Permission> getPermissions();

    /**
     * @return The keys that identify this policy.
     */
    @NonNull List<String> getKeys();

    /**
     * @return The name of this policy.
     */
    @NonNull String getName();
}
