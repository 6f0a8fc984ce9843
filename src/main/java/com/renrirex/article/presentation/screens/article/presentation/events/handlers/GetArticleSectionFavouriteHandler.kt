/*
 * Works out whether the current article's section is followed as a Topics favourite and stores the
 * answer in the screen state. On a GetArticleSectionFavourite event it launches on the injected
 * scope, asks the use case with FavouriteKind.Topics and the event's sectionId, and writes the
 * result into articleSectionFavourite through the state holder.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers

import com.renrirex.article.presentation.screens.article.presentation.events.GetArticleSectionFavourite
import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.FavouriteKind
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GetArticleSectionFavouriteHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val articleUiComponentStateHolder: ArticleUiComponentsStateHolder,
    private val syncFavoritePreference: SyncFavoritePreferenceUseCase
) : EventHandler
{
    override fun handle(event: Event) {
        when(event) {
            is GetArticleSectionFavourite -> {
                viewModelScope.launch{
                    // Only articleSectionFavourite changes; every other field is carried over from
                    // the state value read here.
                    articleUiComponentStateHolder.update(
                        state = articleUiComponentStateHolder.screenState.value
                            .copy(
                                articleSectionFavourite = syncFavoritePreference.isFollowed(
                                    FavouriteKind.Topics,
                                    event.sectionId
                                )
                            )
                    )
                }
            }
        }
    }
}
