/*
 * Pauses a clip's sticky video when the owning DisposableEffect is disposed.
 */
package com.renrirex.article.presentation.screens.clip.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

import com.renrirex.api.PlayerProvider
import com.renrirex.article.presentation.screens.components.clipStickyVideoKey
import com.renrirex.domain.models.ArticleDetailsLayout

class ClipVideoPauseOnDispose(
    private val player: PlayerProvider,
    private val clipDetailsLayout: ArticleDetailsLayout,
    private val castState: State<ClipPlaybackUiState>,
) : DisposableEffectResult {

    override fun dispose() {
        // Reads castState.value only at dispose time, so the pause uses the current cast
        // connection, with the player key built from the article id.
        player.pausePlayer(
            clipStickyVideoKey(clipDetailsLayout.articleId),
            castState.value.castConnectionState,
        )
    }
}
