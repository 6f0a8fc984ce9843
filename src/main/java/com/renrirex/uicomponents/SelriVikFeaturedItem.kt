/*
 * Carries one featured entry's content type, id, flags, image and text as an immutable value.
 */
package com.renrirex.uicomponents

import com.renrirex.domain.models.TagType

/**
 * Equality and copy() cover every field, including the two that default to null.
 */
data class SelriVikFeaturedItem(
    val contentType: TagType.ContentType,
    val id: Long,
    val isClip: Boolean,
    val isShow: Boolean,
    val imageSource: ImageSource,
    val text: String,
    val memberOnly: Boolean,
    val primarySectionId: Long? = null,
    val videoUrl: String? = null,
)
