/*
 * Event with the same search string and Search fields as OnCategoryChanged.
 */
package com.renrirex.menu.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.Search

data class OnSearchClicked(
    val searchValue: String,
    val category: Search,
) : Event
