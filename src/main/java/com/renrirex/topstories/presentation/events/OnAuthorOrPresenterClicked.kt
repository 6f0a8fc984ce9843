/*
 * Click on an author, carrying its id and an optional presenter id.
 */
package com.renrirex.topstories.presentation.events

import com.renrirex.core.presentation.Event

data class OnAuthorOrPresenterClicked(
    val authorId: Long,
    val presenterId: Long?,
) : Event
