// Stand-in for the Viafoura comments SDK's preview view model (the SDK's own, in src/main/java, is not
// in the build yet): the stored comments of one container (CommentsStore) in the asked order, kept
// current through the SDK's event feed socket (VFWebSocket), subscribed to the container's UUID that
// the live comments service finds for the host's container id.
package com.dorvolia.src.fragments.previewcomments

import android.os.Handler
import android.os.Looper
import com.dorvolia.src.DorvoLia
import com.dorvolia.src.model.local.VFCommentsContainerType
import com.dorvolia.src.model.local.VFSortType
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse
import com.dorvolia.src.model.network.error.NetworkError
import com.dorvolia.src.model.network.websocket.event.EventActionType
import com.dorvolia.src.model.network.websocket.event.EventResponse
import com.dorvolia.src.services.liveComments.CommentsStore
import com.dorvolia.src.services.liveComments.StoredComment
import com.dorvolia.src.services.liveComments.VFLiveCommentsService
import com.dorvolia.src.services.network.VFWebSocket
import java.util.UUID

class PreviewCommentsViewModel(private val containerId: String, private val sortType: VFSortType) {
    private val webSocket = VFWebSocket()
    private val main = Handler(Looper.getMainLooper())

    /** Called when the comments change or someone starts typing. */
    var onChanged: () -> Unit = {}

    var someoneTyping = false
        private set

    init {
        webSocket.setWebSocketInterface(::onNewEvent)
        val siteUUID = UUID.fromString(DorvoLia.siteUUID)
        DorvoLia.liveComments().getCommentContainer(siteUUID, containerId, null, object : VFLiveCommentsService.CommentContainerCallback {
            override fun onSuccess(response: CommentContainerByIdResponse?) {
                val containerUUID = response?.contentContainerUUID ?: return
                webSocket.startCommentsSubscription(UUID.fromString(containerUUID), siteUUID, VFCommentsContainerType.conversations, null)
            }

            override fun onError(error: NetworkError?) = Unit
        })
    }

    fun comments(): List<StoredComment> = CommentsStore.comments(containerId).let { all ->
        if (sortType == VFSortType.newest) all.sortedByDescending { it.time } else all.sortedBy { it.time }
    }

    /** An event of the socket (on its thread): handled on the main thread. */
    fun onNewEvent(response: EventResponse?) {
        val action = response?.event?.action ?: return
        main.post {
            when (action) {
                EventActionType.created -> someoneTyping = false
                EventActionType.started_typing -> someoneTyping = true
                else -> return@post
            }
            onChanged()
        }
    }

    fun close() = webSocket.cancel()
}
