/*
 * Ends a Compose disposable effect by passing an empty string to the cast service's
 * loadRemoteMedia.
 */
package com.renrirex.watch.presentation.screens.live.presentation

import androidx.compose.runtime.DisposableEffectResult
import com.renrirex.cast.services.CastService

internal class CastMediaResetEffect(
    private val castService: CastService
) : DisposableEffectResult {
    override fun dispose() {
        castService.loadRemoteMedia("")
    }
}
