/*
 * Turns an author click into navigation. It launches in the injected scope, logs the incoming id
 * and presenter flag, then picks one of two shared destinations. The same event authorId is passed
 * either as presenterId or as authorId, depending only on isPresenter. Each branch logs its choice
 * under the ArticleAuthorNav tag before setting the destination.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers

import com.renrirex.article.presentation.screens.article.presentation.events.OnAuthorClicked
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.navigation.Navigator

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnAuthorClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope
) : EventHandler {

    override fun handle(event: Event) {
        if (event is OnAuthorClicked) {
            viewModelScope.launch {
                // Debug trace of the raw event before a destination is chosen.
                android.util.Log.d(
                    "ArticleAuthorNav",
                    "Article handler -> authorId=${event.authorId} isPresenter=${event.isPresenter}",
                )
                // Only this flag decides the screen; the id itself is not checked or changed.
                if (event.isPresenter) {
                    android.util.Log.d(
                        "ArticleAuthorNav",
                        "Article handler -> navigate Presenter(${event.authorId})",
                    )
                    navigator.setDestination(
                        destination = SharedDestinations.Presenter(
                            presenterId = event.authorId
                        )
                    )
                } else {
                    android.util.Log.d(
                        "ArticleAuthorNav",
                        "Article handler -> navigate Author(${event.authorId})",
                    )
                    navigator.setDestination(
                        destination = SharedDestinations.Author(
                            authorId = event.authorId
                        )
                    )
                }
            }
        }
    }
}
