/*
 * Event that carries an author id together with the isPresenter boolean.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

import com.renrirex.core.presentation.Event

data class OnAuthorClicked(val authorId: Long, val isPresenter: Boolean) : Event
