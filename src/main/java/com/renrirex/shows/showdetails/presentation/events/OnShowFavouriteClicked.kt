/*
 * Favourite click event carrying the show's id and name, both required.
 */
package com.renrirex.shows.showdetails.presentation.events

import com.renrirex.core.presentation.Event

data class OnShowFavouriteClicked(
    val id: Long, val name: String,
) : Event
