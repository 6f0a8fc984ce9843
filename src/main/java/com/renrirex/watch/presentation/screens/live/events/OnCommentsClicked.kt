/*
 * Argument-free singleton event for a comments tap, bound to OnCommentsClickedHandler in the live
 * module.
 */
package com.renrirex.watch.presentation.screens.live.events

import com.renrirex.core.presentation.Event

data object OnCommentsClicked : Event
