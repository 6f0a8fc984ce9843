/*
 * Cast click event with no payload; as a data object, every use is the same instance.
 */
package com.renrirex.listen.presentation.screens.main.events

import com.renrirex.core.presentation.Event

internal data object OnCastClicked : Event
