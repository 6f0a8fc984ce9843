/*
 * Event whose id and name OnAuthorFavoriteClickedHandler passes on as the favourite's id and
 * title.
 */
package com.renrirex.article.presentation.screens.author.presentation.events

import com.renrirex.core.presentation.Event

data class OnAuthorFavouriteClicked(val id: Long, val name: String) : Event
