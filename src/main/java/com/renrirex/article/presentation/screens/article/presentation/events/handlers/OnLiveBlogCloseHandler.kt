/*
 * Reacts to the event signalling that the live blog was closed by telling the live-blog repository
 * to stop watching. Any other event type is ignored. The call runs in a coroutine on the injected
 * scope, so handle returns without waiting for it.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers

import com.renrirex.article.presentation.screens.article.presentation.events.OnLiveBlogClose
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.LiveBlogRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class OnLiveBlogCloseHandler @Inject constructor(
    private val liveBlogRepository: LiveBlogRepository,
    private val viewModelScope: CoroutineScope
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnLiveBlogClose) return
        viewModelScope.launch {
            liveBlogRepository.stopWatching()
        }
    }
}
