/*
 * Event with no parameters that starts a refresh of the schedule teasers.
 */
package com.renrirex.listen.presentation.screens.live.events

import com.renrirex.core.presentation.Event

data object OnSyncScheduleTeasers : Event
