/*
 * Payload-free singleton event whose bound handler initializes saved items.
 */
package com.renrirex.myGBN.screens.saved.events

import com.renrirex.core.presentation.Event

data object OnSyncGBNSaved : Event
