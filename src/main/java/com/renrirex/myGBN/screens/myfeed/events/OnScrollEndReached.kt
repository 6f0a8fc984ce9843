/*
 * Event with no payload that makes OnScrollEndReachedHandler load more feed items.
 */
package com.renrirex.myGBN.screens.myfeed.events

import com.renrirex.core.presentation.Event

data object OnScrollEndReached : Event
