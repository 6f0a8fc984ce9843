/*
 * Payload-free event; OnEditMyFeedOpenedHandler reacts to it by requesting feed sections.
 */
package com.renrirex.myGBN.screens.editMyFeed.events

import com.renrirex.core.presentation.Event

data object OnEditMyFeedOpened : Event
