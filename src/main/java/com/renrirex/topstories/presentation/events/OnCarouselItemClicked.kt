/*
 * Carousel item click for this feature, forwarding the item to the shared base event.
 */
package com.renrirex.topstories.presentation.events

import com.renrirex.domain.models.UiContentItem

data class OnCarouselItemClicked(
  override val item: UiContentItem,
) : com.renrirex.core.shared.events.OnCarouselItemClicked(item = item)
