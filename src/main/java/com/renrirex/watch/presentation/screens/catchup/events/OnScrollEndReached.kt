/*
 * Signals that the list's end was reached; its handler asks for more items.
 */
package com.renrirex.watch.presentation.screens.catchup.events

import com.renrirex.core.presentation.Event

data object OnScrollEndReached : Event
