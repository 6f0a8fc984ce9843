/*
 * Holds the highlighted items as a set. It starts empty, so no icons are shown at first.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation

internal data class HighlightProductsState(
    val highlightedItems: Set<HighlightedItem> = emptySet()
)
