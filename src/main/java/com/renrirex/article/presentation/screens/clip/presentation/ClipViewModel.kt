/*
 * Backs a clip screen. It forwards UI events to a dispatcher and exposes screen state from an
 * injected provider. It keeps comment state in private mutable flows that it exposes read-only.
 * Count and visibility checks run as coroutines on the injected scope and write their results into
 * those flows. Posting needs a logged-in user and is blocked while a post is in flight. On success
 * it refreshes the count and tracks a loyalty event. The UI calls onCommentPostResultShown to
 * clear the status once it has shown it.
 */
package com.renrirex.article.presentation.screens.clip.presentation

import com.renrirex.api.PlayerProvider
import com.renrirex.article.presentation.screens.clip.presentation.state.ClipState
import com.renrirex.cast.services.CastService
import com.renrirex.cast.state.CastStateHolder
import com.renrirex.comments.presentation.sheet.CommentPostStatus
import com.renrirex.comments.utils.asContainerId
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.domain.usecases.IsUserLoggedInUseCase
import com.renrirex.domain.usecases.TrackLoyaltyEventUseCase
import com.renrirex.domain.utils.CommentsProvider
import com.renrirex.domain.utils.PostCommentResult
import com.renrirex.navigation.Navigator

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ClipViewModel @Inject constructor(
    private val dispatcher: EventsDispatcher,
    override val viewModelScope: CoroutineScope,
    val playerProvider: PlayerProvider,
    val castService: CastService,
    val castStateHolder: CastStateHolder,
    stateProvider: StateProvider<ClipState>,
    private val commentsProvider: CommentsProvider,
    private val trackLoyaltyEventUseCase: TrackLoyaltyEventUseCase,
    private val isUserLoggedIn: IsUserLoggedInUseCase,
    private val navigator: Navigator,
) : BaseViewModel<ClipState>() {
    /**
     * Taken straight from the provider's flow; this class never writes screen state itself.
     */
    override val viewState: StateFlow<ClipState> = stateProvider.screenState

    /**
     * Stays empty until fetchNumberOfComments completes, and holds the count as the text the
     * provider returns.
     */
    private val _numberOfComments: MutableStateFlow<String> = MutableStateFlow("")
    val numberOfComments = _numberOfComments.asStateFlow()

    /**
     * False until checkCommentsAllowed finishes, so comments count as disallowed while the check
     * is pending.
     */
    private val _commentsAllowed: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val commentsAllowed = _commentsAllowed.asStateFlow()

    /**
     * Null means nothing is posting and no result is waiting to be shown.
     */
    private val _commentPostStatus: MutableStateFlow<CommentPostStatus?> = MutableStateFlow(null)
    val commentPostStatus = _commentPostStatus.asStateFlow()

    /**
     * Starts true; checkCommentSession sets it false only for a logged-in user whose comments
     * provider reports not signed in.
     */
    private val _canPostComment: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val canPostComment = _canPostComment.asStateFlow()

    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }

    fun checkCommentsAllowed(uuid: String) {
        viewModelScope.launch {
            _commentsAllowed.value = !commentsProvider.areCommentsHidden(uuid)
        }
    }

    fun fetchNumberOfComments(uuid: String) {
        viewModelScope.launch {
            val numberOfComments = commentsProvider.getNumberOfComments(uuid)
            _numberOfComments.emit(numberOfComments)
        }
    }

    fun postComment(
        clipId: Long,
        content: String,
        url: String,
        title: String,
        description: String,
        imageUrl: String,
    ) {
        // Blank content is dropped before any coroutine starts; for example, "  hi " is sent as
        // "hi".
        val trimmed = content.trim()
        if (trimmed.isEmpty()) return
        viewModelScope.launch {
            // A logged-out user is sent to authentication instead, and the post status is left
            // untouched.
            if (!isUserLoggedIn()) {
                navigator.setDestination(
                    SharedDestinations.AuthenticationDestination(
                        entryPoint = AuthenticationEntryPoint.LOGIN_BUTTON
                    )
                )
                return@launch
            }
            // A call made while a post is in flight returns here, so a second request is not
            // started until the status leaves Posting.
            if (_commentPostStatus.value == CommentPostStatus.Posting) return@launch
            _commentPostStatus.value = CommentPostStatus.Posting
            val result = commentsProvider.postComment(
                uuid = clipId,
                content = trimmed,
                url = url,
                title = title,
                description = description,
                thumbnailUrl = imageUrl,
            )
            // Failures are mapped to a status as well, and that status stays set until
            // onCommentPostResultShown clears it.
            _commentPostStatus.value = result.toStatus()
            if (result == PostCommentResult.SUCCESS) {
                // fetchNumberOfComments takes a string id, so the numeric clip id is converted to
                // its container id first.
                fetchNumberOfComments(clipId.asContainerId())
                // The tracking id appends the current time in milliseconds to the url, so repeated
                // comments on one clip give distinct ids.
                trackLoyaltyEventUseCase.track(
                    "comment",
                    "article",
                    "$url-${System.currentTimeMillis()}",
                )
            }
        }
    }

    fun onCommentPostResultShown() {
        _commentPostStatus.value = null
    }

    fun checkCommentSession() {
        viewModelScope.launch {
            if (!isUserLoggedIn()) {
                _canPostComment.value = true
                return@launch
            }
            _canPostComment.value = commentsProvider.isSignedIn()
        }
    }

    fun notifyTyping(clipId: Long) {
        // Typing notifications are sent only for logged-in users; otherwise the coroutine does
        // nothing.
        viewModelScope.launch { if (isUserLoggedIn()) commentsProvider.notifyTyping(clipId) }
    }

    /**
     * The when has no else branch, so each PostCommentResult value needs its own mapping here for
     * this to compile.
     */
    private fun PostCommentResult.toStatus(): CommentPostStatus = when (this) {
        PostCommentResult.SUCCESS -> CommentPostStatus.Posted
        PostCommentResult.UNAUTHORIZED -> CommentPostStatus.Unauthorized
        PostCommentResult.BANNED -> CommentPostStatus.Banned
        PostCommentResult.NO_CONVERSATION -> CommentPostStatus.NoConversation
        PostCommentResult.FAILED -> CommentPostStatus.Failed
    }
}
