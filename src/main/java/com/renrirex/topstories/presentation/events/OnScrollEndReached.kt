/*
 * Signals that scrolling reached the end of a list, naming which category to continue.
 */
package com.renrirex.topstories.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.ParametrizedCategory

data class OnScrollEndReached(
    val category: ParametrizedCategory
) : Event
