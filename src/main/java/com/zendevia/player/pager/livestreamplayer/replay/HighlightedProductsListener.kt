/*
 * Passes each list of product IDs unchanged to the shopping overlay's highlight call; an empty
 * list is forwarded as is.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentReplayV2Binding

internal class HighlightedProductsListener(private val binding: FwLivestreamPlayerFragmentReplayV2Binding) :
    (List<String>) -> Unit {
    override fun invoke(productIds: List<String>) = binding.shoppingOverlay.highlightProduct(productIds)
}
