/*
 * Internal Event holding only a presenter id, so events with equal ids compare equal.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events

import com.renrirex.core.presentation.Event

internal data class OnScrollEndReached(
    val presenterId: Long,
) : Event
