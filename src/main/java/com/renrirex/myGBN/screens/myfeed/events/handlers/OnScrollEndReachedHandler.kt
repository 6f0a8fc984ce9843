/*
 * Requests more feed items when an OnScrollEndReached event arrives and ignores every other event.
 * loadMoreItems runs in a coroutine on the view-model scope, so handle returns at once, and any
 * return value is not used here.
 */
package com.renrirex.myGBN.screens.myfeed.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.GBNMyFeedRepository
import com.renrirex.myGBN.screens.myfeed.events.OnScrollEndReached
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnScrollEndReachedHandler
    @Inject
    constructor(
        private val viewModelScope: CoroutineScope,
        private val repository: GBNMyFeedRepository,
    ) : EventHandler {
        override fun handle(event: Event) {
            if (event !is OnScrollEndReached) return
            viewModelScope.launch {
                repository.loadMoreItems()
            }
        }
    }
