package com.renrirex.uicomponents

import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.domain.models.TagType

/**
 * One page of a section carousel: a schedule slot, a clip or a story.
 */
data class SelriVikSectionCarouselItem(
    val contentType: TagType.ContentType,
    val description: String,
    val id: Long,
    val isClip: Boolean,
    val isLiveStream: Boolean,
    val imageSource: ImageSource,
    val title: String,
    val layoutComponentType: LayoutComponentType,
    val isMemberOnly: Boolean,
    val primarySectionId: Long?,
)
