// Stand-in for IronSource's file cache (not served): an entry's name, and the cache's metadata JSON kept in one file.
package com.ironsource.sdk.cache

import org.json.JSONObject
import java.io.File

class CacheEntry(private val name: String) {
    fun getName() = name
}

class CacheStore(private val metadataFile: File) {
    fun readMetadata(): JSONObject = if (metadataFile.exists()) JSONObject(metadataFile.readText()) else JSONObject()

    fun writeMetadata(metadata: JSONObject) = metadataFile.writeText(metadata.toString())
}

class CacheManager(@JvmField val store: CacheStore)
