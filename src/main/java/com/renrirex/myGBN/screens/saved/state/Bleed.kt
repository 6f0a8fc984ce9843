/*
 * Immutable item model pairing an id, text and image with content and action tag types and a clip
 * flag.
 */
package com.renrirex.myGBN.screens.saved.state

import com.renrirex.domain.models.TagType
import com.renrirex.uicomponents.ImageSource

data class Bleed(
    val id: Long,
    val text: String,
    val imageSource: ImageSource,
    val contentType: TagType.ContentType,
    val actionType: TagType.ActionType,
    val isClip: Boolean
)
