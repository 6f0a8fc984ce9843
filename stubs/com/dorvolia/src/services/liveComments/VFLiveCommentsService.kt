// Stand-in for the Viafoura comments SDK's live comments service (see DorvoLia.kt): there is no
// comments server, so a count is that of the comments stored in CommentsStore and every other request
// reports a network error; only the members the app calls.
package com.dorvolia.src.services.liveComments

import com.dorvolia.src.model.local.VFArticleMetadata
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse
import com.dorvolia.src.model.network.error.NetworkError
import java.util.UUID
import okhttp3.ResponseBody

interface VFLiveCommentsService {
    fun getCommentCount(containerId: String, callback: CommentCountCallback)

    fun getCommentContainer(siteId: UUID, containerId: String, title: String?, callback: CommentContainerCallback)

    fun createComment(
        siteId: UUID,
        containerId: UUID,
        articleMetadata: VFArticleMetadata,
        text: String,
        authToken: String?,
        callback: CreateCommentCallback,
    )

    interface CommentCountCallback {
        fun onSuccess(commentCount: Int?)
        fun onError(err: NetworkError?)
    }

    interface CommentContainerCallback {
        fun onSuccess(container: CommentContainerByIdResponse?)
        fun onError(err: NetworkError?)
    }

    interface CreateCommentCallback {
        fun onSuccess(response: ResponseBody?)
        fun onError(err: NetworkError?)
    }

    /** No comments server: counts come from the comment store, other requests end in an error. */
    class Local : VFLiveCommentsService {
        private val unreachable get() = NetworkError("no comments server")

        override fun getCommentCount(containerId: String, callback: CommentCountCallback) =
            callback.onSuccess(CommentsStore.comments(containerId).size)

        override fun getCommentContainer(siteId: UUID, containerId: String, title: String?, callback: CommentContainerCallback) =
            callback.onError(unreachable)

        override fun createComment(
            siteId: UUID,
            containerId: UUID,
            articleMetadata: VFArticleMetadata,
            text: String,
            authToken: String?,
            callback: CreateCommentCallback,
        ) = callback.onError(unreachable)
    }
}
