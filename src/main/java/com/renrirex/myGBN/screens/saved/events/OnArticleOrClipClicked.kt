/*
 * Screen-local click event that reuses the shared core click event's item.
 */
package com.renrirex.myGBN.screens.saved.events

import com.renrirex.domain.models.UiContentItem

data class OnArticleOrClipClicked(override val item: UiContentItem) : com.renrirex.core.shared.events.OnArticleOrClipClicked(item)
