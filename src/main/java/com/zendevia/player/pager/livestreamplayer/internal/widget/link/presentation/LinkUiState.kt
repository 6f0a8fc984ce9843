/*
 * Link widget state: two flags, both false by default, and a link list that starts empty.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link.presentation

internal data class LinkUiState(
    val isActive: Boolean = false,
    val isClear: Boolean = false,
    val links : List<LinkItem> = emptyList()
)
