/*
 * Singleton event with no fields; as a data object it gets a readable toString.
 */
package com.renrirex.menu.presentation.events

import com.renrirex.core.presentation.Event

data object OnClearSearchClicked : Event
