// Stand-in for the Viafoura comments SDK's preview view model (see DorvoLia.kt): the stored comments
// of one container (CommentsStore) in the asked order, kept current through the container's socket.
package com.dorvolia.src.fragments.previewcomments

import com.dorvolia.src.model.local.VFSortType
import com.dorvolia.src.model.network.websocket.event.EventActionType
import com.dorvolia.src.model.network.websocket.event.EventResponse
import com.dorvolia.src.services.liveComments.CommentsStore
import com.dorvolia.src.services.liveComments.StoredComment
import com.dorvolia.src.services.network.VFWebSocket

class PreviewCommentsViewModel(private val containerId: String, private val sortType: VFSortType) {
    private val webSocket = VFWebSocket(containerId)

    /** Called when the comments change or someone starts typing. */
    var onChanged: () -> Unit = {}

    var someoneTyping = false
        private set

    init {
        webSocket.setWebSocketInterface(::onNewEvent)
        webSocket.connect()
    }

    fun comments(): List<StoredComment> = CommentsStore.comments(containerId).let { all ->
        if (sortType == VFSortType.newest) all.sortedByDescending { it.time } else all.sortedBy { it.time }
    }

    fun onNewEvent(response: EventResponse?) {
        when (response?.event?.action) {
            EventActionType.created -> someoneTyping = false
            EventActionType.started_typing -> someoneTyping = true
            else -> return
        }
        onChanged()
    }

    fun close() = webSocket.disconnect()
}
