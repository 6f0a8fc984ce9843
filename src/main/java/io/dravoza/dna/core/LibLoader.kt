/*
 * Abstracts the native library: status() reports a LibLoadStatus, and loadNativeIfNeeded() takes a
 * Context and returns a Boolean.
 */
package io.dravoza.dna.core

import android.content.Context

internal interface LibLoader {
    enum class LibLoadStatus {
        LOAD_NEEDED,
        LOADED,
        LOAD_FAILED
    }

    fun status(): LibLoadStatus

    fun loadNativeIfNeeded(context: Context): Boolean
}
