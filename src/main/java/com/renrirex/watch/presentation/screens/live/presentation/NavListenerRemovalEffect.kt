/*
 * Unregisters one destination-changed listener from a navigation controller when the effect is
 * disposed; a null controller makes disposal do nothing.
 */
package com.renrirex.watch.presentation.screens.live.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController

internal class NavListenerRemovalEffect(
    private val controller: NavController?,
    private val listener: NavController.OnDestinationChangedListener,
) : DisposableEffectResult {
    override fun dispose() {
        controller?.removeOnDestinationChangedListener(listener)
    }
}
