/*
 * Payload-free singleton event; as a data object, all its references compare equal.
 */
package com.renrirex.myGBN.screens.editMyFeed.events

import com.renrirex.core.presentation.Event

data object OnScrollEndReached : Event
