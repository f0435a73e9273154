// Stand-in for IronSource's cache listener (not served).
package com.ironsource.sdk.listeners

import com.ironsource.sdk.cache.CacheEntry
import com.ironsource.sdk.data.LoadError

interface CacheListener {
    fun touchEntry(entry: CacheEntry)
    fun onError(entry: CacheEntry, error: LoadError)
}
