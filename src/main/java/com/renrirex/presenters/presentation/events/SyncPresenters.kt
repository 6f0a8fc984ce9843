/*
 * Singleton event with no data; its class keys SyncPresentersHandler.
 */
package com.renrirex.presenters.presentation.events

import com.renrirex.core.presentation.Event

object SyncPresenters : Event
