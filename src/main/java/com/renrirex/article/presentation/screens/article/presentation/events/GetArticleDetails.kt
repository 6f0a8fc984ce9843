/*
 * Event carrying an article id and a boolean flag that is false unless the caller passes true.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

import com.renrirex.core.presentation.Event

data class GetArticleDetails(val articleId: Long, val alternativeEndpoint: Boolean = false) : Event
