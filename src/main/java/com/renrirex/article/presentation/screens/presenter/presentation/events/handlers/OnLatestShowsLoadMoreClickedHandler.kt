/*
 * An injectable EventHandler whose handle ignores every event it receives and leaves all state
 * unchanged.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler

import javax.inject.Inject

class OnLatestShowsLoadMoreClickedHandler @Inject constructor() : EventHandler {

    override fun handle(event: Event) {
    }
}
