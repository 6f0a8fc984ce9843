/*
 * Load-more click event carrying the component's content data and the show id.
 */
package com.renrirex.shows.showdetails.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.LayoutComponentContentData

data class OnLoadMoreClicked(
    val item: LayoutComponentContentData, val showId: Long
) : Event
