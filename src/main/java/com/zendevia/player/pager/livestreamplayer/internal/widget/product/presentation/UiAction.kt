package com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation

import com.zendevia.common.product.Product

/** What the highlighted products view asks its host to do. */
internal sealed class UiAction {
    data class OnProductClicked(val product: Product) : UiAction()
}
