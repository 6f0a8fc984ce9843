/*
 * Reports to the caller whether the player should stick and toggles the view's controller from the
 * raw cast state. For example, a shown thumbnail without autoplay hides the controller even when
 * not casting.
 */
package com.renrirex.player.video

import androidx.compose.runtime.MutableState
import androidx.media3.ui.PlayerView
import com.google.android.gms.cast.framework.CastState

import com.renrirex.cast.utils.isCastConnected

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.updateCastStickState(
    castState: Int,
    onShouldStickChanged: ((Boolean) -> Unit)?,
    isPlaying: Boolean,
    shouldShowThumbnail: Boolean,
    shouldAutoPlay: Boolean,
    playerView: MutableState<PlayerView>
) {
    val isCastSessionConnected = isCastConnected(castState)
    // The player never sticks while casting and otherwise sticks only while playing. A null
    // callback skips this step.
    if (isCastSessionConnected) {
        onShouldStickChanged?.invoke(false)
    } else {
        onShouldStickChanged?.invoke(isPlaying)
    }

    // The controller needs castState to be exactly NOT_CONNECTED, plus either a hidden thumbnail or
    // autoplay.
    playerView.value.useController =
        (!shouldShowThumbnail || shouldAutoPlay) && castState == CastState.NOT_CONNECTED
}
