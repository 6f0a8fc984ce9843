/*
 * Singleton event with no data; its class keys OnClearSearchClickedHandler.
 */
package com.renrirex.presenters.presentation.events

import com.renrirex.core.presentation.Event

object OnClearSearchClicked : Event
