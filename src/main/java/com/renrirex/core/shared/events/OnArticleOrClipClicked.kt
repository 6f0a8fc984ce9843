/*
 * Event carrying a UiContentItem; the class and the item property are open to subclasses.
 */
package com.renrirex.core.shared.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.UiContentItem

open class OnArticleOrClipClicked(open val item: UiContentItem) : Event
