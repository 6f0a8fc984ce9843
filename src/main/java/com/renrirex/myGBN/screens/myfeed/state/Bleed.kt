/*
 * Holds one feed item's id, text, image source, content and action tags, and whether it is a clip.
 */
package com.renrirex.myGBN.screens.myfeed.state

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
