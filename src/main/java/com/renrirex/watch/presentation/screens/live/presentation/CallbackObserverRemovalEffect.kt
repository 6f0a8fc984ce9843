/*
 * Cleans up when a Compose disposable effect ends: it detaches the live back-pressed callback from
 * its dispatcher, then unregisters a lifecycle observer from the owner's lifecycle.
 */
package com.renrirex.watch.presentation.screens.live.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class CallbackObserverRemovalEffect(
    private val callback: LiveBackPressedCallback,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        callback.remove()
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
