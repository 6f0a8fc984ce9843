/*
 * Carries the clicked UiContentItem, overriding the property and passing it to the shared
 * OnArticleOrClipClicked base.
 */
package com.renrirex.article.presentation.screens.author.presentation.events

import com.renrirex.domain.models.UiContentItem

data class OnArticleOrClipClicked(
    override val item: UiContentItem
) : com.renrirex.core.shared.events.OnArticleOrClipClicked(item)
