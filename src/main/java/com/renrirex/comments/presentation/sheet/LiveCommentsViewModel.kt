package com.renrirex.comments.presentation.sheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.domain.usecases.IsUserLoggedInUseCase
import com.renrirex.domain.utils.CommentsProvider
import com.renrirex.domain.utils.PostCommentResult
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Drives the live comments sheet. Exposes a fixed [destination] for the `watch-live`
 * item, post/typing/session state, and whether comments are allowed.
 */
class LiveCommentsViewModel @Inject constructor(
    private val commentsProvider: CommentsProvider,
    private val isUserLoggedIn: IsUserLoggedInUseCase,
    private val navigator: Navigator
) : ViewModel() {

    /** Fixed destination for the live comments conversation. */
    val destination: CommentsDestination.Comments = CommentsDestination.Comments(
        itemUUID = "watch-live",
        url = "https://www.news-channel.example/watch/live",
        title = "Live",
        description = "Live",
        thumbnailUrl = "https://www.news-channel.example/res/avatars/default"
    )

    /**
     * Null means there is no post result to show. onPostResultShown resets it to null after each
     * result is shown.
     */
    private val _postStatus = MutableStateFlow<CommentPostStatus?>(null)
    val postStatus: StateFlow<CommentPostStatus?> = _postStatus.asStateFlow()

    /**
     * Starts true until checkSession reports otherwise.
     */
    private val _canPost = MutableStateFlow(true)
    val canPost: StateFlow<Boolean> = _canPost.asStateFlow()

    /** Whether the Live page has commenting enabled. Starts as not allowed until
     *  [checkCommentsAllowed] reports that comments are not hidden. */
    private val _commentsAllowed = MutableStateFlow(false)
    val commentsAllowed: StateFlow<Boolean> = _commentsAllowed.asStateFlow()

    /** Re-checks whether Live comments are hidden. */
    fun checkCommentsAllowed() {
        viewModelScope.launch {
            // Hidden maps to false, so the sheet stays not allowed whenever the provider reports
            // Live comments as hidden.
            _commentsAllowed.value = !commentsProvider.areCommentsHidden(destination.itemUUID)
        }
    }

    /** Sends a live comment; logged-out viewers are sent to authentication instead. */
    fun post(content: String) {
        val text = content.trim()
        // A blank or whitespace-only comment is dropped, as is any post while a previous one is
        // still Posting.
        if (text.isEmpty() || _postStatus.value == CommentPostStatus.Posting) return
        val previousStatus = _postStatus.value
        _postStatus.value = CommentPostStatus.Posting
        viewModelScope.launch {
            // Logged-out viewers go to login instead. Nothing is posted and postStatus is left as
            // it was.
            if (!isUserLoggedIn()) {
                _postStatus.value = previousStatus
                navigator.setDestination(
                    SharedDestinations.AuthenticationDestination(
                        entryPoint = AuthenticationEntryPoint.LOGIN_BUTTON
                    )
                )
                return@launch
            }
            // Set before the request so that repeat post calls are ignored until a result arrives.
            _postStatus.value = CommentPostStatus.Posting
            val result = commentsProvider.postComment(
                containerId = destination.itemUUID,
                content = text,
                url = destination.url,
                title = destination.title,
                description = destination.description,
                thumbnailUrl = destination.thumbnailUrl
            )
            // This when has no else branch, so every PostCommentResult value needs its own status
            // here.
            _postStatus.value = when (result) {
                PostCommentResult.SUCCESS -> CommentPostStatus.Posted
                PostCommentResult.UNAUTHORIZED -> CommentPostStatus.Unauthorized
                PostCommentResult.BANNED -> CommentPostStatus.Banned
                PostCommentResult.NO_CONVERSATION -> CommentPostStatus.NoConversation
                PostCommentResult.FAILED -> CommentPostStatus.Failed
            }
        }
    }

    fun onPostResultShown() {
        _postStatus.value = null
    }

    /** Updates [canPost]: logged-out viewers may post (they get sent to log in), logged-in
     *  viewers only with a comments session. */
    fun checkSession() {
        viewModelScope.launch {
            // Logged-out viewers keep the post control enabled, because posting sends them to log
            // in.
            if (!isUserLoggedIn()) {
                _canPost.value = true
                return@launch
            }
            _canPost.value = commentsProvider.isSignedIn()
        }
    }

    /** Notifies the service that the viewer is typing (signed-in only). */
    fun onTyping() {
        viewModelScope.launch {
            if (isUserLoggedIn()) commentsProvider.notifyTyping(destination.itemUUID)
        }
    }
}
