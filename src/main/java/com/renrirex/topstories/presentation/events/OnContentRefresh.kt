/*
 * Request to reload content for the given parametrized category.
 */
package com.renrirex.topstories.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.ParametrizedCategory

data class OnContentRefresh(val category: ParametrizedCategory) : Event
