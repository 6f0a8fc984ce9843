/*
 * Presenter-screen click on a content item that passes the item to the shared core event.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events

import com.renrirex.domain.models.UiContentItem

data class OnArticleOrClipClicked(
    override val item: UiContentItem,
) : com.renrirex.core.shared.events.OnArticleOrClipClicked(item)
