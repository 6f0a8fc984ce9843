/*
 * Handles a save or unsave click on an article by first updating the screen's UI component state,
 * then persisting the change in a coroutine launched on the view model scope. The state update
 * replaces the per-article saved map and moves the save animation status forward. The coroutine
 * calls the user repository, and for non-sensitive saves it also records a loyalty event. Jobs are
 * kept per article id, so a newer click on the same article cancels the request before it.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers

import com.renrirex.article.presentation.screens.article.presentation.events.OnSaveArticleClicked
import com.renrirex.article.presentation.screens.article.presentation.state.ArticleState
import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.domain.usecases.TrackLoyaltyEventUseCase
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OnSaveArticleClickedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val userRepository: UserRepository,
    private val articleUiComponentsStateHolder: ArticleUiComponentsStateHolder,
    private val trackLoyaltyEventUseCase: TrackLoyaltyEventUseCase
): EventHandler {
    /**
     * Holds one job per article id. A finished job stays in the map until the next click on that
     * article replaces it.
     */
    private val pendingSaveJobs = mutableMapOf<Long, Job>()
    override fun handle(event: Event) {
        if (event !is OnSaveArticleClicked) return

        // The cast throws if the screen is in any other ArticleState. The map is copied, so the
        // held immutable map is not changed: {5: false} with a save for 5 becomes {5: true}.
        val newSaveStatusMap = (articleUiComponentsStateHolder.screenState.value as ArticleState.UiComponentsState).savedArticles.toMutableMap().apply {
            this[event.articleId] = event.save
        }.toImmutableMap()
        // The UI changes before the repository call runs, so the shown state does not wait for the
        // request to succeed.
        updateUiComponentState(newSaveStatusMap, event.save)
        // A newer click on the same article supersedes any request still in flight
        pendingSaveJobs[event.articleId]?.cancel()
        pendingSaveJobs[event.articleId] = viewModelScope.launch {
            val id = event.articleId.toString()
            if (!event.save) {
                userRepository.removeSavedItem(id)
            } else {
                userRepository.saveItem(id)
                if (!event.sensitiveContent) {
                    trackLoyaltyEventUseCase.track("like", "article", id)
                }
            }
        }
    }

    private fun updateUiComponentState(newSaveStatusMap: ImmutableMap<Long, Boolean>, save: Boolean) {
        val currentState = articleUiComponentsStateHolder.screenState.value as ArticleState.UiComponentsState

        articleUiComponentsStateHolder.update(currentState.copy(
            savedArticles = newSaveStatusMap,
            articleSavedAnimationShownStatus = if (save) {
                // Only the first save after NotShown asks for the animation. A later save, from
                // ShouldBeShown or AlreadyShown, gives AlreadyShown. An unsave resets the status
                // to NotShown.
                if (currentState.articleSavedAnimationShownStatus
                    == AnimationShownStatus.NotShown
                ) {
                    AnimationShownStatus.ShouldBeShown
                } else {
                    AnimationShownStatus.AlreadyShown
                }
            } else {
                AnimationShownStatus.NotShown
            },
        ))

    }
}
