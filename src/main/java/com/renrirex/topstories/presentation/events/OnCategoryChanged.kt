/*
 * Category selection change, carrying the chosen parametrized category.
 */
package com.renrirex.topstories.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.ParametrizedCategory

data class OnCategoryChanged(
    val category: ParametrizedCategory
) : Event
