package com.renrirex.uicomponents

import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.domain.models.TagType

/**
 * One page of a stories carousel: a story with the action its tag shows (listen, watch...).
 */
data class SelriVikStoriesCarouselItem(
    val title: String,
    val actionType: TagType.ActionType,
    val id: Long,
    val isClip: Boolean,
    val isShow: Boolean,
    val imageSource: ImageSource,
    val layoutComponentType: LayoutComponentType,
    val memberOnly: Boolean,
    val primarySectionId: Long?,
)
