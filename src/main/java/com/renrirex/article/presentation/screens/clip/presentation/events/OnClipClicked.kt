/*
 * Screen-level subclass of the shared clip-click event that passes the clip id, the nullable
 * primary section id and the member-only flag to its parent.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events

data class OnClipClicked(
    override val clipId: Long,
    override val primarySectionId: Long?,
    override val memberOnly: Boolean
) : com.renrirex.core.shared.events.OnClipClicked(clipId, primarySectionId, memberOnly)
