/*
 * Signals the catch-up screen to request its content.
 */
package com.renrirex.watch.presentation.screens.catchup.events

import com.renrirex.core.presentation.Event

data object OnGetCatchUp : Event
