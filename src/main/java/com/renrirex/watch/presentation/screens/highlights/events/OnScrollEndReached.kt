/*
 * This singleton event's handler asks the repository to load more items.
 */
package com.renrirex.watch.presentation.screens.highlights.events

import com.renrirex.core.presentation.Event

data object OnScrollEndReached : Event
