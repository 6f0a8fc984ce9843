/*
 * Internal Event holding a presenter id; events with equal ids compare equal.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events

import com.renrirex.core.presentation.Event

internal data class OnSyncPresenter(
    val presenterId: Long
): Event
