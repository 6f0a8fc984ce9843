/*
 * Schedule item click from a carousel, carrying the item and an Android Context for its handler.
 */
package com.renrirex.topstories.presentation.events

import android.content.Context

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.UiContentItem

data class OnCarouselScheduleItemClicked(
  val item: UiContentItem,
  val context: Context,
) : Event
