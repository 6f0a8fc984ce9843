/*
 * Author-click event with the author's numeric id and an isPresenter flag.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events

import com.renrirex.core.presentation.Event

data class OnAuthorClicked(val authorId: Long, val isPresenter: Boolean) : Event
