package com.renrirex.myGBN.screens.gbn.events

import com.renrirex.core.presentation.Event

/**
 * Used to trigger a fetch of GbnPlusData.
 */
object OnGetGBNPlusData : Event
