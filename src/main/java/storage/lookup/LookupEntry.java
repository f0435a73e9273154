package storage.lookup;

import androidx.annotation.AnyThread;

/**
 * An entry returned by {@link EntryLookup}.
 */
@AnyThread
public interface LookupEntry
{

}
