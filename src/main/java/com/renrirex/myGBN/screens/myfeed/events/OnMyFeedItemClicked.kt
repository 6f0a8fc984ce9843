/*
 * Event carrying the feed item the user tapped, for OnMyFeedItemClickedHandler.
 */
package com.renrirex.myGBN.screens.myfeed.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.UiContentItem

data class OnMyFeedItemClicked(
    val item: UiContentItem,
) : Event
