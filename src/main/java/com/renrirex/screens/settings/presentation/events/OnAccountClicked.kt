/*
 * Payload-free event that the settings module keys to OnAccountClickedHandler.
 */
package com.renrirex.screens.settings.presentation.events

import com.renrirex.core.presentation.Event

data object OnAccountClicked : Event
