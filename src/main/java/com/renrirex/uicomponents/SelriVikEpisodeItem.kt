package com.renrirex.uicomponents

import com.renrirex.domain.models.TagType

/**
 * One episode of a show's latest episodes: its air date and title, and whether it is listened to
 * or watched.
 */
data class SelriVikEpisodeItem(
    val id: Long,
    val primarySectionId: Long,
    val date: String,
    val title: String,
    val tag: TagType.ActionType,
)
