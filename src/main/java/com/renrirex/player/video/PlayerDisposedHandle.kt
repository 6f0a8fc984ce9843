/*
 * Sets the shared AtomicBoolean to true when the Compose effect is disposed.
 */
package com.renrirex.player.video

import androidx.compose.runtime.DisposableEffectResult

import java.util.concurrent.atomic.AtomicBoolean

internal class PlayerDisposedHandle(private val playerDisposed: AtomicBoolean) : DisposableEffectResult {
    override fun dispose() {
        playerDisposed.set(true)
    }
}
