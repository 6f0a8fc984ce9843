/*
 * A section-screen subclass of the shared click event that carries the clicked UiContentItem and
 * is keyed separately in SectionModule.
 */
package com.renrirex.article.presentation.screens.section.presentation.events

import com.renrirex.domain.models.UiContentItem
import com.renrirex.core.shared.events.OnArticleOrClipClicked as BaseOnArticleOrClipClicked

data class OnArticleOrClipClicked(override val item: UiContentItem) : BaseOnArticleOrClipClicked(item)
