/*
 * Event carrying the Context that the handler uses to navigate.
 */
package com.renrirex.myGBN.screens.saved.events

import android.content.Context
import com.renrirex.core.presentation.Event

data class OnEmptyListMessageButtonClicked(val context: Context): Event
