package storage.lookup;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

/**
 * Looks up {@link LookupEntry entries} by an integer key.
 */
@AnyThread
public interface EntryLookup
{
    /**
     * Obtains the entry for the specified key.
     *
     * @param key The key to look up.
     *
     * @return The entry for the key, or {@code null} if there is none.
     */
    @Nullable LookupEntry getEntry( int key );

}
