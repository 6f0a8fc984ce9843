/*
 * Argument-free singleton event, bound in the live module to OnSyncScheduleTeasersHandler by its
 * class.
 */
package com.renrirex.watch.presentation.screens.live.events

import com.renrirex.core.presentation.Event

data object OnSyncScheduleTeasers : Event
