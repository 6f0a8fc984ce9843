package com.renrirex.article.presentation.screens.clip.presentation

import androidx.compose.runtime.Composable
import com.renrirex.api.PlayerProvider
import com.renrirex.article.presentation.screens.clip.presentation.events.GetClipDetails
import com.renrirex.article.presentation.screens.clip.presentation.events.GetClipSectionFavourite
import com.renrirex.article.presentation.screens.clip.presentation.state.ClipState
import com.renrirex.cast.services.CastService
import com.renrirex.cast.state.CastStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLoadingScreen

/** Requests the clip details and, when the clip has a primary section, its favourite state. */
private fun dispatchClipEvents(model: ClipViewModel, clipId: Long, primarySectionId: Long?) {
    // Details are requested before the favourite state, so the view model receives the two events
    // in that order.
    model.setEvent(GetClipDetails(clipId))
    // A null primary section skips the favourite request, so no favourite state is loaded for that
    // clip.
    primarySectionId?.let { model.setEvent(GetClipSectionFavourite(it)) }
}

/** Requests only the clip details. */
private fun dispatchClipDetails(model: ClipViewModel, clipId: Long) {
    model.setEvent(GetClipDetails(clipId))
}

@Composable
private fun ClipScreen(
    player: PlayerProvider,
    castService: CastService,
    castStateHolder: CastStateHolder,
    state: ClipState.Success,
    clipId: Long,
    primarySectionId: Long?,
    onEvent: (Event) -> Unit,
    commentsCount: String,
    commentsAllowed: Boolean,
    commentBar: ClipCommentBar,
    shouldStick: Boolean,
    onShouldStickChanged: (Boolean) -> Unit,
    canDisplayPreRoll: Boolean,
    onPreRollDisplayed: () -> Unit,
) {
    // Only the Success branch renders the clip, using the last entry of the layout list. An empty
    // list would make last() throw NoSuchElementException.
    when (val result = state.clipDetailsLayout) {
        is Result.Error -> SelriVikErrorScreen {
            // Retrying re-requests only the clip details. The section favourite state is not
            // requested again.
            onEvent(GetClipDetails(clipId))
        }
        is Result.Loading -> SelriVikLoadingScreen()
        is Result.Success -> ClipSuccessScreen(
            player,
            castService,
            castStateHolder,
            state,
            result.data.last(),
            clipId,
            primarySectionId,
            onEvent,
            commentsCount,
            commentsAllowed,
            commentBar,
            shouldStick,
            onShouldStickChanged,
            canDisplayPreRoll,
            onPreRollDisplayed,
        )
    }
}
