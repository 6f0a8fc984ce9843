package com.renrirex.article.presentation.screens.clip.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.article.presentation.screens.article.presentation.HideBottomNavigation
import com.renrirex.article.presentation.screens.article.presentation.ResizeForKeyboard
import com.renrirex.article.presentation.screens.clip.presentation.events.OnSyncClipDetailsContract
import com.renrirex.article.presentation.screens.clip.presentation.state.ClipState
import com.renrirex.comments.utils.asContainerId
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLoadingScreen

/*
 * Wires the clip view model, the comment bar and the saved bar state into ClipScreen
 * and picks the content for the current clip state.
 */
@Composable
fun ClipScreenImpl(
    clipId: Long,
    primarySectionId: Long?,
) {
    val model: ClipViewModel = hiltViewModel()
    HideBottomNavigation()
    ResizeForKeyboard()
    model.fetchNumberOfComments(clipId.asContainerId())
    val numberOfComments by model.numberOfComments.collectAsStateWithLifecycle()
    // Check whether comments are allowed for the clip's container when the clip changes.
    LaunchedEffect(clipId) { model.checkCommentsAllowed(clipId.asContainerId()) }
    val commentsAllowed by model.commentsAllowed.collectAsStateWithLifecycle()
    val commentPostStatus by model.commentPostStatus.collectAsStateWithLifecycle()
    val canPostComment by model.canPostComment.collectAsStateWithLifecycle()
    // Both bar flags are keyed on clipId, so they survive rotation and process restore but reset
    // when a different clip is shown. The bar starts closed.
    val barOpenState = rememberSaveable(clipId) { mutableStateOf(false) }
    // The bar starts visible. Nothing here sets it back to true, so after an interrupted session
    // it stays hidden for this clip.
    val barVisibleState = rememberSaveable(clipId) { mutableStateOf(true) }
    // Refreshes the banner ad and the comment count from inside OnLifecycleEvent, so the count can
    // update after the screen comes back.
    OnLifecycleEvent {
        model.getBannerAdInfo(primarySectionId)
        model.fetchNumberOfComments(clipId.asContainerId())
    }

    when (val state = model.viewState.collectAsStateWithLifecycle().value) {
        is ClipState.Error -> {
            when (state.error) {
                is ErrorEntity.LoadingLayoutContracts -> {
                    // A failure while loading layout contracts is retried by re-syncing the
                    // contracts, not by refetching the clip.
                    SelriVikErrorScreen { model.setEvent(OnSyncClipDetailsContract) }
                }
                else -> {
                    // Any other error retries by fetching the clip again.
                    SelriVikErrorScreen { model.fetchClip(clipId) }
                }
            }
        }
        is ClipState.Loading -> {
            SelriVikLoadingScreen()
        }
        is ClipState.Success -> {
            val castService = model.castService
            val playerProvider = model.playerProvider
            val castStateHolder = model.castStateHolder
            // Rebuilt on each recomposition, so the bar always gets the latest post status and
            // canPostComment values.
            val commentBar =
                ClipCommentBar(
                    status = commentPostStatus,
                    canPostComment = canPostComment,
                    onTapped = model::checkCommentSession,
                    onPostComment = model::postComment,
                    onResultShown = model::onCommentPostResultShown,
                    onTyped = model::notifyTyping,
                )
            val isBarOpen = barOpenState.value
            val endpointState = barVisibleState.value
            ClipScreen(
                playerProvider = playerProvider,
                castService = castService,
                castStateHolder = castStateHolder,
                state = state,
                clipId = clipId,
                primarySectionId = primarySectionId,
                setEvent = model::setEvent,
                numberOfComments = numberOfComments,
                commentsAllowed = commentsAllowed,
                commentBar = commentBar,
                isBarOpen = isBarOpen,
                onBarOpenChange = { barOpenState.value = it },
                endpointState = endpointState,
                onSessionInterrupted = { barVisibleState.value = false },
            )
        }
    }
}
