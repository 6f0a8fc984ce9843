/*
 * Keeps one player's state in a MutableStateFlow and exposes it read-only, with each mutator
 * producing a new VideoPlayerState through copy. Position changes can also be forwarded to the
 * injected CastService. A separate atomic flag connects markInlinePlayerResumeAfterFullscreen to
 * the following finishFullscreenPresentationCleanup, so fullscreen teardown can decide whether
 * playback continues. Analytics flags are set once per video and are cleared only when setVideoUri
 * switches to a different URI.
 */
package com.renrirex.player.video.state

import com.renrirex.cast.services.CastService
import com.selrivik.analytics.PlaybackEventType
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class VideoPlayerStateHolderImpl @Inject constructor(
    private val castService: CastService
) : VideoPlayerStateHolder {
    /** Set by markInlinePlayerResumeAfterFullscreen and consumed by finishFullscreenPresentationCleanup. */
    private val expectInlineResumeAfterFullscreen = AtomicBoolean(false)

    private val _videoPlayerState = MutableStateFlow(VideoPlayerState())
    override val videoPlayerState: StateFlow<VideoPlayerState> = _videoPlayerState.asStateFlow()

    override fun peekVideoPlayerState(): VideoPlayerState = _videoPlayerState.value

    /**
     * Copies every field except the three did-send flags, which keep their current values so
     * restoring a saved state does not resend analytics events.
     */
    override fun savePlaybackStatus(state: VideoPlayerState) {
        _videoPlayerState.update {
            _videoPlayerState.value.copy(
                videoUri = state.videoUri,
                isPlaying = state.isPlaying,
                shouldShowThumbnail = state.shouldShowThumbnail,
                playbackPosition = state.playbackPosition,
                defaultPlayerRefreshingTrigger = state.defaultPlayerRefreshingTrigger,
                isLiveStream = state.isLiveStream,
                fullscreenPresentationActive = state.fullscreenPresentationActive
            )
        }
    }

    override fun setVideoUri(videoUri: String, isLiveStream: Boolean) {
        // With the same URI, only the live flag changes. With a new URI, for example switching
        // from "a" to "b", the state is rebuilt from defaults, so position returns to 0, the
        // thumbnail shows again and all event flags clear.
        _videoPlayerState.update { previous ->
            if (previous.videoUri == videoUri) {
                previous.copy(isLiveStream = isLiveStream)
            } else {
                VideoPlayerState(
                    videoUri = videoUri,
                    isLiveStream = isLiveStream
                )
            }
        }
    }

    override fun onChange(
        playbackPosition: Long,
        isFromArticle: Boolean,
        isCastConnected: Boolean
    ) {
        // The position is always stored locally, while the cast receiver is told only when both
        // flags are true.
        _videoPlayerState.update {
            _videoPlayerState.value.copy(
                playbackPosition = playbackPosition
            )
        }

        if (isFromArticle && isCastConnected) {
            Timber.d("Cast new playback position holder")
            castService.updatePlaybackPositionTo(playbackPosition)
        }
    }

    override fun updatePlayingStatus(
        isPlaying: Boolean,
        isCastConnected: Boolean
    ) {
        // While casting, local playback is forced to not playing whatever isPlaying says, so the
        // inline player stays paused.
        if (isCastConnected) {
            _videoPlayerState.update {
                _videoPlayerState.value.copy(
                    isPlaying = false
                )
            }
        } else {
            // Writes only when the value actually changes.
            if (_videoPlayerState.value.isPlaying != isPlaying) {
                _videoPlayerState.update {
                    _videoPlayerState.value.copy(
                        isPlaying = isPlaying
                    )
                }
            }
        }
    }

    /**
     * Only hides the thumbnail. It becomes visible again only through a new URI or
     * savePlaybackStatus.
     */
    override fun updatePlaybackStatus() {
        _videoPlayerState.update {
            _videoPlayerState.value.copy(
                shouldShowThumbnail = false
            )
        }
    }

    override fun setFullscreenPresentationActive(active: Boolean) {
        _videoPlayerState.update { _videoPlayerState.value.copy(fullscreenPresentationActive = active) }
    }

    override fun markInlinePlayerResumeAfterFullscreen() {
        expectInlineResumeAfterFullscreen.set(true)
    }

    override fun finishFullscreenPresentationCleanup() {
        // getAndSet both reads and clears the mark, so one mark covers exactly one cleanup.
        // Without a mark, isPlaying ends up false.
        val restoreInlinePlayback = expectInlineResumeAfterFullscreen.getAndSet(false)
        _videoPlayerState.update { state ->
            state.copy(
                fullscreenPresentationActive = false,
                isPlaying = if (restoreInlinePlayback) state.isPlaying else false
            )
        }
    }

    /**
     * Flips the boolean so each call yields a snapshot unequal to the previous one, letting the
     * StateFlow emit even though nothing else changed.
     */
    override fun onTriggerDefaultPlayerRefresh() {
        _videoPlayerState.update {
            _videoPlayerState.value.copy(
                defaultPlayerRefreshingTrigger = !it.defaultPlayerRefreshingTrigger
            )
        }
    }

    override fun updateEventSentState(event: PlaybackEventType) {
        // Only STARTED, LAUNCHED and BUFFERING are recorded. The remaining listed types leave the
        // state unchanged.
        when (event) {
            PlaybackEventType.STARTED -> {
                _videoPlayerState.update {
                    _videoPlayerState.value.copy(
                        didSendStartEvent = true
                    )
                }
            }

            PlaybackEventType.LAUNCHED -> {
                _videoPlayerState.update {
                    _videoPlayerState.value.copy(
                        didSendLaunchEvent = true
                    )
                }
            }

            PlaybackEventType.BUFFERING -> {
                _videoPlayerState.update {
                    _videoPlayerState.value.copy(
                        didSendBufferStartEvent = true
                    )
                }
            }

            PlaybackEventType.FULLSCREEN_ON,
            PlaybackEventType.AD_START,
            PlaybackEventType.PAUSED,
            PlaybackEventType.STOPPED,
            PlaybackEventType.RESUMED,
            PlaybackEventType.AD_COMPLETION -> Unit
        }
    }
}
