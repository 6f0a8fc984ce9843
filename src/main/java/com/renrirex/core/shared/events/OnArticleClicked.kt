/*
 * Event for an article tap, with an optional primary section and a member-only flag.
 */
package com.renrirex.core.shared.events

import com.renrirex.core.presentation.Event

open class OnArticleClicked(
    open val articleId: Long,
    open val primarySectionId: Long?,
    open val memberOnly: Boolean,
) : Event
