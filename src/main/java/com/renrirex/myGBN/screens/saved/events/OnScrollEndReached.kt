/*
 * Payload-free singleton event whose handler loads more saved items.
 */
package com.renrirex.myGBN.screens.saved.events

import com.renrirex.core.presentation.Event

data object OnScrollEndReached : Event
