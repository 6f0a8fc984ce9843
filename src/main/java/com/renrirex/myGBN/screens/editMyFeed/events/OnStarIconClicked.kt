/*
 * Event pairing a feed item with a flag: true adds it to favourites, false removes it.
 */
package com.renrirex.myGBN.screens.editMyFeed.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.MyFeed

data class OnStarIconClicked(
    val item: MyFeed,
    val favourite: Boolean,
) : Event
