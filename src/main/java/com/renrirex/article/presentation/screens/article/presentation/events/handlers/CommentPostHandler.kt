/*
 * Handles the article screen's comment events. Each one does its work in a coroutine on the
 * injected scope and reads and rewrites the shared UiComponentsState in
 * ArticleUiComponentsStateHolder. A post moves commentPost to Posting, then to a status mapped
 * from the provider's result. That status stays until OnCommentPostResultShown clears it back to
 * null. Session checks keep canPostComment in step with both sign-ins, and typing notices go to
 * the comments provider for logged-in users. Every state read casts screenState.value to
 * UiComponentsState.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers

import com.renrirex.article.presentation.screens.article.presentation.events.CheckCommentSession
import com.renrirex.article.presentation.screens.article.presentation.events.OnCommentPostResultShown
import com.renrirex.article.presentation.screens.article.presentation.events.OnCommentTyping
import com.renrirex.article.presentation.screens.article.presentation.events.OnPostCommentClicked
import com.renrirex.article.presentation.screens.article.presentation.state.ArticleState
import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder
import com.renrirex.comments.presentation.sheet.CommentPostStatus
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.domain.usecases.IsUserLoggedInUseCase
import com.renrirex.domain.usecases.TrackLoyaltyEventUseCase
import com.renrirex.domain.utils.CommentsProvider
import com.renrirex.domain.utils.PostCommentResult
import com.renrirex.navigation.Navigator

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CommentPostHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val commentsProvider: CommentsProvider,
    private val articleUiComponentsStateHolder: ArticleUiComponentsStateHolder,
    private val trackLoyaltyEventUseCase: TrackLoyaltyEventUseCase,
    private val isUserLoggedIn: IsUserLoggedInUseCase,
    private val navigator: Navigator,
) : EventHandler {

    override fun handle(event: Event) {
        // Events of any other type match no branch and are ignored.
        when (event) {
            is OnPostCommentClicked -> postComment(event)
            is OnCommentPostResultShown -> updateCommentPost(null)
            is OnCommentTyping -> notifyTyping(event)
            is CheckCommentSession -> checkCommentSession()
        }
    }

    // Logged-out users are sent to authentication instead of posting.
    private fun postComment(event: OnPostCommentClicked) {
        // Trimming means whitespace-only input, such as "   ", becomes empty and returns before
        // any coroutine is launched.
        val content = event.content.trim()
        if (content.isEmpty()) return

        viewModelScope.launch {
            if (!isUserLoggedIn()) {
                navigator.setDestination(
                    SharedDestinations.AuthenticationDestination(AuthenticationEntryPoint.LOGIN_BUTTON),
                )
                return@launch
            }
            val current =
                (articleUiComponentsStateHolder.screenState.value as ArticleState.UiComponentsState)
                    .commentPost
            // This blocks a second click while a post is in progress. The check looks only at
            // status, so a Posting entry for any article blocks it.
            if (current?.status == CommentPostStatus.Posting) return@launch

            // Posting is written before the suspending provider call, so the check above sees it
            // on a repeated click.
            updateCommentPost(ArticleState.CommentPost(event.articleId, CommentPostStatus.Posting))

            val result = commentsProvider.postComment(
                event.articleId,
                content,
                event.url,
                event.title,
                event.description,
                event.imageUrl,
            )

            // The result always replaces Posting, so failed, banned or unauthorized outcomes also
            // end the in-progress state.
            updateCommentPost(ArticleState.CommentPost(event.articleId, result.toStatus()))

            // A loyalty event is recorded only for a successful post of non-sensitive content.
            if (result == PostCommentResult.SUCCESS && !event.sensitiveContent) {
                // The timestamp makes the loyalty event id unique per posted comment.
                val uniqueId = "${event.url}-${System.currentTimeMillis()}"
                trackLoyaltyEventUseCase.track("comment", "article", uniqueId)
            }
        }
    }

    /**
     * This when has no else branch, so each new PostCommentResult value needs its own mapping
     * here.
     */
    private fun PostCommentResult.toStatus(): CommentPostStatus = when (this) {
        PostCommentResult.SUCCESS -> CommentPostStatus.Posted
        PostCommentResult.UNAUTHORIZED -> CommentPostStatus.Unauthorized
        PostCommentResult.BANNED -> CommentPostStatus.Banned
        PostCommentResult.NO_CONVERSATION -> CommentPostStatus.NoConversation
        PostCommentResult.FAILED -> CommentPostStatus.Failed
    }

    // Posting is allowed only when both the app session and the comments session are signed in.
    private fun checkCommentSession() {
        viewModelScope.launch {
            // Because && short-circuits, the comments provider is asked about its session only
            // when the app user is logged in.
            val nowSignedIn = isUserLoggedIn() && commentsProvider.isSignedIn()
            val current =
                articleUiComponentsStateHolder.screenState.value as ArticleState.UiComponentsState
            // The state is written only when the flag actually changes, which avoids emitting
            // identical state.
            if (current.canPostComment != nowSignedIn) {
                articleUiComponentsStateHolder.update(current.copy(canPostComment = nowSignedIn))
            }
        }
    }

    private fun notifyTyping(event: OnCommentTyping) {
        viewModelScope.launch {
            // Typing by a logged-out user is not forwarded to the comments provider.
            if (!isUserLoggedIn()) return@launch
            commentsProvider.notifyTyping(event.articleId)
        }
    }

    /**
     * This copies the latest state and changes only commentPost. Passing null clears a shown
     * result.
     */
    private fun updateCommentPost(commentPost: ArticleState.CommentPost?) {
        articleUiComponentsStateHolder.update(
            (articleUiComponentsStateHolder.screenState.value as ArticleState.UiComponentsState)
                .copy(commentPost = commentPost),
        )
    }
}
