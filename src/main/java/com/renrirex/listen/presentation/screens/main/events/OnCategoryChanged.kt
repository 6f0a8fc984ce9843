/*
 * Event carrying the newly chosen category; equality compares only that category.
 */
package com.renrirex.listen.presentation.screens.main.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.SelriVikCategory

internal data class OnCategoryChanged(
    val category: SelriVikCategory
) : Event
