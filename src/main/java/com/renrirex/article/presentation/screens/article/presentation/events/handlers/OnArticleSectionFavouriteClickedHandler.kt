/*
 * Handles a click on the article section's favourite control by toggling it in the shared screen
 * state and saving the new followed value. Inside the injected coroutine scope, it reads the
 * negated flag first and then flips the state, so the value sent to the sync use case matches the
 * state just written. The section is stored under the Topics favourite kind, using the event's
 * section id and name.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers

import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleSectionFavouriteClicked
import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.domain.models.FavouriteKind
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnArticleSectionFavouriteClickedHandler @Inject constructor(
    private val articleUiComponentStateHolder: ArticleUiComponentsStateHolder,
    private val viewModelScope: CoroutineScope,
    private val syncFavoritePreference: SyncFavoritePreferenceUseCase,
) : EventHandler {
    /**
     * Events of any other type are ignored, so every registered handler can safely receive every
     * event.
     */
    override fun handle(event: Event) {
        if (event is OnArticleSectionFavouriteClicked) {
            viewModelScope.launch {
                // Read the new value before the UI state is toggled
                val followed = articleUiComponentStateHolder.screenState.value.articleSectionFavourite
                    .not()
                // Must run after followed is read, because it flips articleSectionFavourite in the
                // holder.
                updateUiComponentState()
                syncFavoritePreference.setFollowed(
                    kind = FavouriteKind.Topics,
                    id = event.sectionId,
                    title = event.sectionName,
                    followed = followed
                )
            }

        }
    }

    /**
     * Flips the favourite flag and sets the animation status from the old state. For example,
     * false with NotShown becomes true with ShouldBeShown. True with NotShown becomes false and
     * stays NotShown. Any other status, such as ShouldBeShown, becomes AlreadyShown.
     */
    private fun updateUiComponentState() {
        // A single snapshot, so every expression below sees the pre-toggle values.
        val updatedState = articleUiComponentStateHolder.screenState.value
        articleUiComponentStateHolder.update(
            updatedState.copy(
                articleSectionFavourite = updatedState.articleSectionFavourite
                    .not(),
                sectionFavouriteAnimationShownStatus = if (updatedState.articleSectionFavourite.not() &&
                    updatedState.sectionFavouriteAnimationShownStatus ==
                    AnimationShownStatus.NotShown
                ) {
                    AnimationShownStatus.ShouldBeShown
                } else if (updatedState.articleSectionFavourite &&
                    updatedState.sectionFavouriteAnimationShownStatus ==
                    AnimationShownStatus.NotShown
                ) {
                    AnimationShownStatus.NotShown
                } else {
                    AnimationShownStatus.AlreadyShown
                }
            )
        )
    }
}
