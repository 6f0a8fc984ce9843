/*
 * Event wrapping one UiContentItem, so its equality follows that item's equality.
 */
package com.renrirex.menu.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.UiContentItem

data class OnContentItemClicked(
    val item: UiContentItem,
) : Event
