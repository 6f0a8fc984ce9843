/*
 * Requests a home contract sync for one category, passed as a parametrized category.
 */
package com.renrirex.topstories.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.ParametrizedCategory

data class OnSyncHomeContract(
    val category: ParametrizedCategory
) : Event
