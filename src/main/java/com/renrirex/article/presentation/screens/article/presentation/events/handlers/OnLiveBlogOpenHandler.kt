/*
 * Starts watching an article's live blog when an OnLiveBlogOpen event arrives and mirrors its
 * messages into the article's UI state. Two coroutines run in the view-model scope. One copies
 * each incoming message into the UiComponentsState as a LiveBlogRefreshing value. The other
 * watches socket actions and, on Disconnected, cancels both collectors.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers

import com.renrirex.article.presentation.screens.article.presentation.events.OnLiveBlogOpen
import com.renrirex.article.presentation.screens.article.presentation.state.ArticleState
import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.listener.WebSocketClient
import com.renrirex.domain.repositories.LiveBlogRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

class OnLiveBlogOpenHandler @Inject constructor(
    private val liveBlogRepository: LiveBlogRepository,
    private val articleUiComponentsStateHolder: ArticleUiComponentsStateHolder,
    private val viewModelScope: CoroutineScope
) : EventHandler {
    override fun handle(event: Event) {
        // Any other event type is ignored, so this handler can sit in a list with others that all
        // receive every event.
        if (event !is OnLiveBlogOpen) return
        viewModelScope.launch {
            // Runs in its own coroutine, so starting the watch does not hold up the collectors
            // below; the article id is passed as a string.
            liveBlogRepository.startWatching(event.articleId.toString())
        }
        // Declared before it is assigned so the actions collector below can reach its own Job and
        // cancel itself.
        var actionsJob: Job? = null
        val messagesJob = viewModelScope.launch {
            // Each message replaces liveBlogRefreshing with the newest text, so only the latest
            // message is kept; screenState must hold a UiComponentsState for the cast to succeed.
            liveBlogRepository.messages.collect { latestMessage ->
                articleUiComponentsStateHolder.update(
                    state = (articleUiComponentsStateHolder.screenState.value as ArticleState.UiComponentsState).copy(
                        liveBlogRefreshing = ArticleState.LiveBlogRefreshing(
                            articleId = event.articleId,
                            message = latestMessage.text
                        )
                    )
                )
            }
        }

        // Stop listening for messages and actions once the socket disconnects
        actionsJob = viewModelScope.launch {
            liveBlogRepository.actions.collect {
                if (it == WebSocketClient.Action.Disconnected) {
                    messagesJob.cancel()
                    // Cancelling its own job ends this collector too, so no coroutine keeps
                    // running after the disconnect.
                    actionsJob?.cancel()
                }
            }
        }

    }
}
