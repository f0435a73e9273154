/*
 * Wraps another cache listener, forwarding each event to the delegate first; on a touch it also
 * records the entry's last-referenced time in the cache store's metadata, keyed by entry name.
 */
package com.ironsource.sdk.cache;

import com.ironsource.sdk.data.LoadError;
import com.ironsource.sdk.listeners.CacheListener;
import org.json.JSONObject;

public final class LastReferencedCacheListener implements CacheListener {
    public CacheManager manager;
    public CacheListener delegate;

    @Override
    public final void touchEntry(CacheEntry entry) {
        this.delegate.touchEntry(entry);
        try {
            // The value holds only the current epoch milliseconds, and it replaces any earlier
            // record under the same name.
            JSONObject value = new JSONObject() {
                {
                    this.put("lastReferencedTime", System.currentTimeMillis());
                }
            };
            CacheStore store = manager.store;
            String name = entry.getName();
            // Read-modify-write of the stored metadata must not interleave with other writers
            synchronized (store) {
                JSONObject metadata = store.readMetadata();
                metadata.put(name, value);
                store.writeMetadata(metadata);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(CacheEntry entry, LoadError error) {
        // Errors pass through without touching metadata.
        this.delegate.onError(entry, error);
    }

    public LastReferencedCacheListener(CacheManager manager, CacheListener cacheListener) {
        this.manager = manager;
        this.delegate = cacheListener;
    }
}
