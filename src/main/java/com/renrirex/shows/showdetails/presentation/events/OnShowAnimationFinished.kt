/*
 * Singleton event with no payload, signalling that a show animation finished.
 */
package com.renrirex.shows.showdetails.presentation.events

import com.renrirex.core.presentation.Event

data object OnShowAnimationFinished : Event
