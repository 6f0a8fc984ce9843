/*
 * Carries a schedule carousel item and a Context to its handler; data-class equality compares both
 * fields.
 */
package com.renrirex.watch.presentation.screens.live.events

import android.content.Context
import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.UiContentItem

data class OnCarouselScheduleItemClicked(
    val item: UiContentItem,
    val context: Context,
) : Event
