/*
 * Releases the given media session when the owning Compose effect is disposed.
 */
package com.renrirex.player.video

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.session.MediaSession

internal class MediaSessionRelease(private val mediaSession: MediaSession) : DisposableEffectResult {
    override fun dispose() {
        mediaSession.release()
    }
}
