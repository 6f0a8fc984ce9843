package com.renrirex.uicomponents

import com.renrirex.domain.models.TagType

/**
 * One page of the "don't miss" carousel.
 */
data class SelriVikDoNotMissCarouselItem(
    val id: Long,
    val isClip: Boolean,
    val isShow: Boolean,
    val imageSource: ImageSource,
    val title: String,
    val contentType: TagType.ContentType,
    val memberOnly: Boolean,
    val primarySectionId: Long?,
)
