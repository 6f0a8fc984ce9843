/*
 * Fetches the feed when an OnSyncGBNMyFeed event arrives and ignores every other event. The
 * repository call runs in a coroutine on the injected view-model scope, so handle returns at once
 * and the fetch is cancelled along with that scope.
 */
package com.renrirex.myGBN.screens.myfeed.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.GBNMyFeedRepository
import com.renrirex.myGBN.screens.myfeed.events.OnSyncGBNMyFeed
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnGBNMyFeedOpenedHandler
    @Inject
    constructor(
        private val repository: GBNMyFeedRepository,
        private val viewModelScope: CoroutineScope,
    ) : EventHandler {
        override fun handle(event: Event) {
            if (event !is OnSyncGBNMyFeed) return
            viewModelScope.launch {
                repository.getMyFeed()
            }
        }
    }
