/*
 * Top stories article or clip click, forwarding its item to the shared base event.
 */
package com.renrirex.topstories.presentation.events

import com.renrirex.domain.models.UiContentItem

data class OnArticleOrClipClicked(
  override val item: UiContentItem,
) : com.renrirex.core.shared.events.OnArticleOrClipClicked(item)
