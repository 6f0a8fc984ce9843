package com.renrirex.uicomponents

/** Per-cell reel overlay state and handlers. */
internal class ReelControls(
    val isPaused: Boolean,
    val isBuffering: Boolean,
    val volumePanelVisible: Boolean,
    val volume: Float,
    val positionMs: Long,
    val durationMs: Long?,
    val videoAspect: Float,
    /** Media id of the frame currently rendered on this cell's surface, or `null`. */
    val renderedMediaId: String?,
    val onTogglePlay: () -> Unit,
    val onSeek: (Float) -> Unit,
    val onSpeakerClick: () -> Unit,
    val onVolumeChange: (Float) -> Unit,
)
