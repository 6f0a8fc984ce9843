/*
 * Turns an end-of-scroll event into a request for more of that author's items from the repository.
 * The request runs in a coroutine on the injected scope, so handle returns at once.
 */
package com.renrirex.article.presentation.screens.author.presentation.events.handlers

import com.renrirex.article.presentation.screens.author.presentation.events.OnScrollEndReached
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.AuthorRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnScrollEndReachedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val repository: AuthorRepository,
) : EventHandler {

    override fun handle(event: Event) {
        (event as? OnScrollEndReached)?.let {
            viewModelScope.launch {
                (repository.loadMoreItems(it.authorId))
            }
        }
    }
}
