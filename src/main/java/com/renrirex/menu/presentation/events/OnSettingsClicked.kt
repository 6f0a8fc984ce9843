/*
 * Singleton data object event with no fields and no overrides.
 */
package com.renrirex.menu.presentation.events

import com.renrirex.core.presentation.Event

data object OnSettingsClicked : Event
