/*
 * Unregisters one destination-changed listener from the watch navigation controller on disposal;
 * unlike NavListenerRemovalEffect, the controller is non-null, so removal is always attempted.
 */
package com.renrirex.watch.presentation.screens.live.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController

internal class WatchNavListenerRemovalEffect(
    private val watchNavController: NavController,
    private val listener: NavController.OnDestinationChangedListener
) : DisposableEffectResult {
    override fun dispose() {
        watchNavController.removeOnDestinationChangedListener(listener)
    }
}
