/*
 * This singleton event is handled by asking the repository to fetch highlights.
 */
package com.renrirex.watch.presentation.screens.highlights.events

import com.renrirex.core.presentation.Event

data object OnGetHighlights: Event
