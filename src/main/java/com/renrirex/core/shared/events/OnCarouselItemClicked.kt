/*
 * Event carrying a UiContentItem from a carousel; the class and item are open.
 */
package com.renrirex.core.shared.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.UiContentItem

open class OnCarouselItemClicked(open val item: UiContentItem) : Event
