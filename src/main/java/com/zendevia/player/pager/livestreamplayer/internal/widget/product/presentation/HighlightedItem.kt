package com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation

internal data class HighlightedItem(
    val id: String,
    val url: String?,
    val onClick: () -> Unit,
) {
    // Items are identified by id only, so set operations ignore url and click handler.
    override fun equals(other: Any?): Boolean {
        if (other !is HighlightedItem) return false
        return other.id == id
    }

    override fun hashCode(): Int {
        // Hashing only id keeps this consistent with equals, so set lookups match by id.
        return id.hashCode()
    }
}
