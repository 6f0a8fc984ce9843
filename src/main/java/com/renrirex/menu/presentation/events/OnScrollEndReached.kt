/*
 * Singleton event with no fields; every reference to it is the same object.
 */
package com.renrirex.menu.presentation.events

import com.renrirex.core.presentation.Event

data object OnScrollEndReached : Event
