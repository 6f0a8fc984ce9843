/*
 * Describes one link entry, with every field nullable and defaulting to null.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link.presentation

internal data class LinkItem(
    val id: String? = null,
    val prompt: String? = null,
    val url: String? = null
)
