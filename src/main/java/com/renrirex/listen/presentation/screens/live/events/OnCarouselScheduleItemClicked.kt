/*
 * Event carrying the tapped schedule item and a Context, which the carousel handler uses for
 * navigation.
 */
package com.renrirex.listen.presentation.screens.live.events

import android.content.Context
import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.UiContentItem

data class OnCarouselScheduleItemClicked(
    val item: UiContentItem,
    val context: Context
) : Event
