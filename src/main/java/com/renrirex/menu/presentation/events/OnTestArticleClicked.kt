/*
 * Event carrying a Long article id plus an alternativeEndpoint Boolean flag.
 */
package com.renrirex.menu.presentation.events

import com.renrirex.core.presentation.Event

data class OnTestArticleClicked(
    val articleId: Long,
    val alternativeEndpoint: Boolean,
) : Event
