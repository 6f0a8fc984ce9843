/*
 * Turns an OnAuthorClicked event into navigation. Inside the view-model scope, it logs the author
 * id and presenter flag, then sets the navigator's destination to a Presenter or an Author route
 * built from the same id.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events.handlers

import android.util.Log

import com.renrirex.article.presentation.screens.clip.presentation.events.OnAuthorClicked
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.navigation.Navigator

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnAuthorClickedHandler
@Inject
constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnAuthorClicked) return
        
        viewModelScope.launch {
            // All three log lines share one debug tag, so the whole decision can be followed under
            // that tag.
            Log.d("ArticleAuthorNav", "Clip handler -> authorId=${event.authorId} isPresenter=${event.isPresenter}")
            // Only the isPresenter flag picks the route. For example, authorId 7 with isPresenter
            // true goes to Presenter(7); otherwise it goes to Author(7).
            if (event.isPresenter) {
                Log.d("ArticleAuthorNav", "Clip handler -> navigate Presenter(${event.authorId})")
                navigator.setDestination(SharedDestinations.Presenter(event.authorId))
            } else {
                Log.d("ArticleAuthorNav", "Clip handler -> navigate Author(${event.authorId})")
                navigator.setDestination(SharedDestinations.Author(event.authorId))
            }
        }
    }
}
