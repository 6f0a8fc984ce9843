package com.renrirex.domain.models

/**
 * A single highlight clip.
 */
data class HighlightVideo(
    val id: String,
    val title: String,
    val videoUrl: String,
    val thumbnailUrl: String?,
    val durationSeconds: Long?,
)
