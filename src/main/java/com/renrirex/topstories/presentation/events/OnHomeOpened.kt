/*
 * Signals that the home screen was opened; a single stateless event object.
 */
package com.renrirex.topstories.presentation.events

import com.renrirex.core.presentation.Event

data object OnHomeOpened : Event
