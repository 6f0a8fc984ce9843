/*
 * Event carrying the category the user selected on the Watch screen.
 */
package com.renrirex.watch.presentation.screens.main.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.SelriVikCategory

data class OnCategoryChanged(
    val category: SelriVikCategory
) : Event
