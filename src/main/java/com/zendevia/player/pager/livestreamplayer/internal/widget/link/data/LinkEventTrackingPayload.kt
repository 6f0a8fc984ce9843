/*
 * Holds a link interaction's id and its prompt text for event tracking.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link.data

internal data class LinkEventTrackingPayload(
    val interactionId: String,
    val prompt: String,
)
