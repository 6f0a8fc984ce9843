/*
 * Reacts to the screen-open event by asking the repository for feed sections inside a coroutine on
 * the injected scope, without keeping the returned value.
 */
package com.renrirex.myGBN.screens.editMyFeed.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.GBNEditMyFeedRepository
import com.renrirex.myGBN.screens.editMyFeed.events.OnEditMyFeedOpened

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnEditMyFeedOpenedHandler @Inject constructor(
    private val repository: GBNEditMyFeedRepository,
    private val viewModelScope: CoroutineScope,
) : EventHandler {

    override fun handle(event: Event) {
        // Other event types return at once, without launching anything.
        if(event !is OnEditMyFeedOpened) return
        viewModelScope.launch {
            repository.getFeedSections()
        }
    }
}
