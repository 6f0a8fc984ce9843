package com.zendevia.storage

import android.content.Context
import com.zendevia.storage.internal.SharedPreferencesStorage

/** Small values kept across launches. */
interface KeyValueStorage {
    fun getString(key: String, default: String = ""): String
    fun getLong(key: String, default: Long = 0): Long
    fun getBoolean(key: String, default: Boolean = false): Boolean
    fun setValue(key: String, value: String)
    fun setValue(key: String, value: Long)
    fun setValue(key: String, value: Boolean)
    fun clearValue(key: String)
}

object KeyValueStorageFactory {
    fun create(context: Context): KeyValueStorage = SharedPreferencesStorage(context)
}

/**
 * A time window over a disk cache: it expires [windowMillis] after it was last updated, which is
 * when the cache is to be cleared.
 */
interface CacheWindowManager {
    val isCacheWindowExpired: Boolean
    fun updateCacheWindow()
}

object CacheWindowManagerFactory {
    fun create(context: Context, windowMillis: Long): CacheWindowManager = object : CacheWindowManager {
        private val storage = create(context)
        override val isCacheWindowExpired: Boolean
            get() = System.currentTimeMillis() >= storage.getLong(KEY, 0) + windowMillis

        override fun updateCacheWindow() = storage.setValue(KEY, System.currentTimeMillis())
    }

    private fun create(context: Context) = KeyValueStorageFactory.create(context)

    private const val KEY = "cache_window_updated_millis"
}
