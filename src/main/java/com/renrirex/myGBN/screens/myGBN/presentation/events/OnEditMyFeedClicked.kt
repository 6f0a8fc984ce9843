/*
 * A singleton event with no payload; MyGBNModule maps it to OnEditMyFeedClickedHandler.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.events

import com.renrirex.core.presentation.Event

data object OnEditMyFeedClicked : Event
