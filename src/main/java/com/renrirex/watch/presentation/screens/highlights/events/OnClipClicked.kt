/*
 * This clip-click event for the highlights screen passes its three fields to the core
 * OnClipClicked, so the shared OnClipClickedHandler can process it.
 */
package com.renrirex.watch.presentation.screens.highlights.events

data class OnClipClicked(
    override val clipId: Long,
    override val primarySectionId: Long?,
    override val memberOnly: Boolean
) : com.renrirex.core.shared.events.OnClipClicked(
    clipId = clipId,
    primarySectionId = primarySectionId,
    memberOnly = memberOnly,
)
