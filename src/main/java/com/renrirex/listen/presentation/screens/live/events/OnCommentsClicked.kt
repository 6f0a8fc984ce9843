/*
 * Event with no parameters that asks the live screen to open its comments.
 */
package com.renrirex.listen.presentation.screens.live.events

import com.renrirex.core.presentation.Event

data object OnCommentsClicked : Event
