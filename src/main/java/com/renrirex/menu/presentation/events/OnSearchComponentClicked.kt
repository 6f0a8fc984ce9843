/*
 * Singleton event with no fields; unlike OnSearchClicked, it carries no search text or category.
 */
package com.renrirex.menu.presentation.events

import com.renrirex.core.presentation.Event

data object OnSearchComponentClicked : Event
