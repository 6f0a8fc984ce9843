/*
 * Live-screen subtype of the core carousel click event that forwards the item to the base and
 * serves as its own handler-map key.
 */
package com.renrirex.watch.presentation.screens.live.events

import com.renrirex.domain.models.UiContentItem
import com.renrirex.core.shared.events.OnCarouselItemClicked as BaseOnCarouselItemClicked

data class OnCarouselItemClicked(
    override val item: UiContentItem,
) : BaseOnCarouselItemClicked(
    item = item,
)
