/*
 * Catch-up's clip-click event, passing clip id, optional section and member-only flag to the core
 * type.
 */
package com.renrirex.watch.presentation.screens.catchup.events

data class OnClipClicked(
    override val clipId: Long,
    override val primarySectionId: Long?,
    override val memberOnly: Boolean
) : com.renrirex.core.shared.events.OnClipClicked(clipId, primarySectionId, memberOnly)
