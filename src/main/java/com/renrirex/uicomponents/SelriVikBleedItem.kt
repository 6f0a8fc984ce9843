package com.renrirex.uicomponents

import com.renrirex.domain.models.TagType

/**
 * One full-bleed teaser: an image across the width with the story's text below.
 */
data class SelriVikBleedItem(
    val contentType: TagType.ContentType,
    val id: Long,
    val isClip: Boolean,
    val isShow: Boolean,
    val imageSource: ImageSource,
    val memberOnly: Boolean,
    val text: String,
    val primarySectionId: Long?,
)
