/*
 * Disposal handle that removes a lifecycle observer from its owner's lifecycle when the Compose
 * effect is disposed.
 */
package com.renrirex.player.video

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class ObserverRemovalHandle(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
