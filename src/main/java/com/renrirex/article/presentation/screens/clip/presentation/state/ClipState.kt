/*
 * Models the clip screen's UI state as one of three cases: loading, an error carrying an
 * ErrorEntity, or a success bundling layout data, ads configuration, reading settings and UI
 * component flags. UiComponentsState groups the screen's toggles and animation statuses carried
 * inside Success.
 */
package com.renrirex.article.presentation.screens.clip.presentation.state

import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.UiState
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.wrappers.Result

sealed interface ClipState : UiState {
  data object Loading : ClipState
  data class Error(val error: ErrorEntity) : ClipState
  /**
   * ClipStateProvider fills clipDetailsLayout with a Result.Success that wraps the repository's
   * layout list.
   */
  data class Success(
    val uiComponentsState: UiComponentsState,
    val clipDetailsLayout: Result<List<ArticleDetailsLayout>>,
    val adsConfiguration: AdsConfiguration,
    val textSizeFactor: Double,
    val autoPlayMediaCondition: Int
  ) : ClipState
  data class UiComponentsState(
    val searchValue: String,
    val outbrainInstallationId: String,
    val taboolaPublisherId: String,
    val showFlavoredItems: Boolean,
    val savedClip: Boolean,
    val clipSectionFavourite: Boolean,
    val sectionFavouriteAnimationShownStatus: AnimationShownStatus,
    val clipSavedAnimationShownStatus: AnimationShownStatus
  )
}
