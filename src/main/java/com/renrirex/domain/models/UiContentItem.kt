/*
 * Content item record; layoutComponentType and primarySectionId default to null, other fields must
 * be passed.
 */
package com.renrirex.domain.models

data class UiContentItem(
    val itemId: Long,
    val isClip: Boolean,
    val layoutComponentType: LayoutComponentType? = null,
    val memberOnly: Boolean,
    val contentType: TagType.ContentType?,
    val primarySectionId: Long? = null,
    val isShow: Boolean,
    val analyticValue: String
)
