/*
 * Event with no payload that makes OnGBNMyFeedOpenedHandler fetch the feed.
 */
package com.renrirex.myGBN.screens.myfeed.events

import com.renrirex.core.presentation.Event

data object OnSyncGBNMyFeed : Event
