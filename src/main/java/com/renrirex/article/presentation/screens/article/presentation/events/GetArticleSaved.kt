/*
 * Event holding one article id, so two instances with the same id are equal.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

import com.renrirex.core.presentation.Event

data class GetArticleSaved(val articleId: Long) : Event
