/*
 * Internal Event holding a presenter's id and name; two events are equal when both values match.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events

import com.renrirex.core.presentation.Event

internal data class OnPresenterFavouriteClicked(
    val id: Long,
    val name: String,
) : Event
