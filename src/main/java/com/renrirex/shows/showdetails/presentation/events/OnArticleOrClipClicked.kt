/*
 * Show-screen subtype of the shared article-or-clip click, carrying the clicked content item.
 */
package com.renrirex.shows.showdetails.presentation.events

import com.renrirex.domain.models.UiContentItem

data class OnArticleOrClipClicked(
    override val item: UiContentItem
) : com.renrirex.core.shared.events.OnArticleOrClipClicked(item)
