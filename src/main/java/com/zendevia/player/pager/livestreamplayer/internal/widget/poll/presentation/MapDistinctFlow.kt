/*
 * Drops consecutive equal upstream values before applying transform, so different inputs mapping
 * to equal outputs can still repeat downstream.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class MapDistinctFlow<T, R>(
    private val flow: Flow<T>,
    private val transform: suspend (T) -> R,
) : Flow<R> by flow.distinctUntilChanged().map<T, R>(transform)
