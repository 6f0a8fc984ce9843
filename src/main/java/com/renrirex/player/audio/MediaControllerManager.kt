package com.renrirex.player.audio

import android.content.Context
import android.content.res.Resources
import com.renrirex.domain.utils.PictureInPictureState
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Tracks whether the Listen live stream plays; leaving the Listen tab stops it, and closes a
 * picture-in-picture window the stream may have opened.
 */
@Singleton
class MediaControllerManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val resources: Resources,
    private val pictureInPictureState: PictureInPictureState,
) {
    private val isPlaying = MutableStateFlow(false)

    fun isPlayingState(): StateFlow<Boolean> = isPlaying.asStateFlow()

    fun onExitFromListenLive() {
        if (isPlaying.value) {
            isPlaying.value = false
            pictureInPictureState.requestClose()
        }
    }
}
