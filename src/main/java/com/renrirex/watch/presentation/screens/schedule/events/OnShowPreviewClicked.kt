/*
 * Event carrying a show id and content type so its preview can open.
 */
package com.renrirex.watch.presentation.screens.schedule.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.TagType

data class OnShowPreviewClicked(
    val showId: Long,
    val contentType: TagType.ContentType
) : Event
