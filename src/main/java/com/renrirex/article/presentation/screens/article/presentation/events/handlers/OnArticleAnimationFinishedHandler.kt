/*
 * Marks a Lottie animation on the article screen as already shown once it has finished playing. On
 * an OnArticleAnimationFinished event it reads the current screen state, picks the status field
 * that matches the animation type, and writes back a copy with that field set to AlreadyShown.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers

import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleAnimationFinished
import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.uicomponents.SelriVikLottieAnimations
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnArticleAnimationFinishedHandler @Inject constructor(
    private val articleUiComponentStateHolder: ArticleUiComponentsStateHolder,
    private val viewModelScope: CoroutineScope
) : EventHandler {
    override fun handle(event: Event) {
        when (event) {
            is OnArticleAnimationFinished -> {
                viewModelScope.launch {
                    // The state is read inside the coroutine, at the moment it runs, not at the
                    // moment the event is handled.
                    val state = articleUiComponentStateHolder.screenState.value
                    // Only the status of the animation that just finished is marked as shown
                    articleUiComponentStateHolder.update(
                        state = when (event.animationType) {
                            is SelriVikLottieAnimations.SaveAnimationType.SavedAnimation
                            ->
                                state.copy(articleSavedAnimationShownStatus = AnimationShownStatus.AlreadyShown)

                            is SelriVikLottieAnimations.SaveAnimationType.FavouriteAnimation ->
                                state.copy(sectionFavouriteAnimationShownStatus = AnimationShownStatus.AlreadyShown)
                        }
                    )
                }
            }
        }
    }
}
