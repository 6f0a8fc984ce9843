/*
 * Payload-free singleton event, told apart from the others only by its type.
 */
package com.renrirex.myGBN.screens.editMyFeed.events

import com.renrirex.core.presentation.Event

data object OnSyncEditMyFeed : Event
