/*
 * Event carrying a search string together with a Search category.
 */
package com.renrirex.menu.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.Search

data class OnCategoryChanged(
    val searchValue: String,
    val category: Search,
) : Event
