/*
 * Backs KeyValueStorage with a single private preferences file that every instance opens by the
 * same name. Writes use apply, which updates the in-memory values at once and writes to disk in
 * the background.
 */
package com.zendevia.storage.internal

import android.content.Context
import com.zendevia.storage.KeyValueStorage

internal class SharedPreferencesStorage(context: Context) : KeyValueStorage {
    private val preferences = context.getSharedPreferences("fw_sdk_storage", Context.MODE_PRIVATE)

    /**
     * A stored null string falls back to the default, so callers never get null.
     */
    override fun getString(key: String, default: String): String = preferences.getString(key, default) ?: default
    override fun getLong(key: String, default: Long): Long = preferences.getLong(key, default)
    override fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)
    override fun setValue(key: String, value: String) = preferences.edit().putString(key, value).apply()
    override fun setValue(key: String, value: Long) = preferences.edit().putLong(key, value).apply()
    override fun setValue(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
    override fun clearValue(key: String) = preferences.edit().remove(key).apply()
}
