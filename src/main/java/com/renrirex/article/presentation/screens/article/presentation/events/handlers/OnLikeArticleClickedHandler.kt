/*
 * Handles a like or unlike tap on an article inside one coroutine on the injected scope, so its
 * steps run strictly in order. A guest who tries to like is sent to the login screen and nothing
 * else happens. Otherwise the liked-articles map in the UI state is updated first, the choice is
 * saved locally, a loyalty event may be tracked, and the change is then sent to the server. A
 * server failure is only logged, and the UI and local values are not rolled back.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers

import com.renrirex.article.presentation.screens.article.presentation.events.OnLikeArticleClicked
import com.renrirex.article.presentation.screens.article.presentation.state.ArticleState
import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.data.service.GbnUserService
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.usecases.IsUserLoggedInUseCase
import com.renrirex.domain.usecases.TrackLoyaltyEventUseCase
import com.renrirex.navigation.Navigator

import javax.inject.Inject

import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import timber.log.Timber

public class OnLikeArticleClickedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val authDataStore: AuthDataStore,
    private val gbnUserService: GbnUserService,
    private val articleUiComponentsStateHolder: ArticleUiComponentsStateHolder,
    private val trackLoyaltyEventUseCase: TrackLoyaltyEventUseCase,
    private val isUserLoggedIn: IsUserLoggedInUseCase,
    private val navigator: Navigator,
) : EventHandler {

    override fun handle(event: Event) {
        if (event !is OnLikeArticleClicked) return
        viewModelScope.launch {
            // Only a like by a guest redirects; a guest unlike falls through and still updates the
            // UI and local store.
            if (isUserLoggedIn().not() && event.like) {
                navigator.setDestination(SharedDestinations.AuthenticationDestination(entryPoint = AuthenticationEntryPoint.LOGIN_BUTTON))
                return@launch
            }
            // The cast throws ClassCastException if the holder currently holds any other
            // ArticleState.
            val uiComponentsState = articleUiComponentsStateHolder.screenState.value as ArticleState.UiComponentsState
            // Copies the map so the current state object is not mutated; put overwrites, so id 42
            // liked then unliked leaves 42 mapped to false.
            val likedArticles = HashMap(uiComponentsState.likedArticles).apply {
                put(event.articleId, event.like)
            }
            articleUiComponentsStateHolder.update(uiComponentsState.copy(likedArticles = likedArticles.toImmutableMap()))

            authDataStore.setLikedArticle(event.articleId.toString(), event.like)
            // Loyalty tracking fires only for likes on non-sensitive content; unlikes never track.
            if (event.like && !event.sensitiveContent) {
                trackLoyaltyEventUseCase.track(
                    action = "like",
                    entity = "article",
                    entityId = event.articleId.toString()
                )
            }
            // Remote sync only happens when an access token is available
            val accessToken = authDataStore.gbnAccessToken.first()
            if (accessToken.isNullOrBlank()) return@launch
            val action = if (event.like) ActionLike else ActionUnlike
            val result = gbnUserService.likeArticle(accessToken, event.articleId.toString(), action)
            // On error the new like value stays in the UI state and local store.
            if (result is Result.Error) {
                Timber.e("Failed to update liked article: ${result.error.message}")
            }
        }
    }

    /**
     * Action strings sent to likeArticle for the two event cases.
     */
    private companion object {
        const val ActionLike = "like"
        const val ActionUnlike = "unlike"
    }
}
