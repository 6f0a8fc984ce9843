package com.renrirex.myGBN.screens.gbn.events

import com.renrirex.core.presentation.Event

/**
 * Triggers pagination when the end of the screen has been reached
 */
object OnScrollEndReached : Event
