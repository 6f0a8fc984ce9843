/*
 * Sets the saved-article animation status back to NotShown when a ResetArticleSavedAnimationStatus
 * event arrives. The next save click handled by OnSaveArticleClickedHandler then turns that into
 * ShouldBeShown again.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers

import com.renrirex.article.presentation.screens.article.presentation.events.ResetArticleSavedAnimationStatus
import com.renrirex.article.presentation.screens.article.presentation.state.ArticleState
import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.AnimationShownStatus
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class
ResetArticleSavedAnimationStatusHandler
@Inject constructor(
   private val viewModelScope: CoroutineScope,
   private val articleUiComponentStateHolder: ArticleUiComponentsStateHolder
):EventHandler {

   override fun handle(event: Event) {
      if (event !is ResetArticleSavedAnimationStatus) return

      viewModelScope.launch {
         // The state is read inside the coroutine, so the copy starts from the value current when
         // it runs. The cast throws if the screen holds another ArticleState.
         val currentState =
            articleUiComponentStateHolder.screenState.value as ArticleState.UiComponentsState
         articleUiComponentStateHolder.update(
            currentState.copy(articleSavedAnimationShownStatus = AnimationShownStatus.NotShown)
         )
      }
   }
}
