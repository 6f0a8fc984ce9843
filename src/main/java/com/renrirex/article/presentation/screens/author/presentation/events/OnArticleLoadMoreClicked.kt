/*
 * Singleton Event with no payload, so every use is the same equal instance.
 */
package com.renrirex.article.presentation.screens.author.presentation.events

import com.renrirex.core.presentation.Event

data object OnArticleLoadMoreClicked : Event
