// Stand-in for the Viafoura comments server's store (see DorvoLia.kt): the comments of each
// container, kept in memory for this process; what a test or the start command stores, and what a
// signed-in user posts, is what the comments screens show. Each stored comment is told to the
// container's sockets.
package com.dorvolia.src.services.liveComments

import com.dorvolia.src.model.network.websocket.event.EventActionType
import com.dorvolia.src.model.network.websocket.event.EventResponse
import com.dorvolia.src.services.network.VFWebSocket
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** A comment of a container: [isPicked] marks an editor's pick (a featured comment). */
data class StoredComment(
    val userName: String,
    val content: String,
    val actorUUID: UUID = UUID.randomUUID(),
    val contentUUID: UUID = UUID.randomUUID(),
    val time: Long = System.currentTimeMillis(),
    val isPicked: Boolean = false,
)

object CommentsStore {
    private val containers = HashMap<String, MutableList<StoredComment>>()
    private val sockets = CopyOnWriteArrayList<VFWebSocket>()

    @Synchronized
    fun comments(containerId: String): List<StoredComment> = containers[containerId].orEmpty().toList()

    @Synchronized
    fun byUser(userUUID: UUID): List<StoredComment> = containers.values.flatten().filter { it.actorUUID == userUUID }

    fun add(containerId: String, comment: StoredComment): StoredComment {
        synchronized(this) { containers.getOrPut(containerId) { mutableListOf() }.add(comment) }
        sockets.filter { it.containerId == containerId }.forEach {
            it.deliver(EventResponse().apply {
                type = "event"
                event = EventResponse.Event().apply {
                    action = EventActionType.created
                    actorUUID = comment.actorUUID.toString()
                    contentUUID = comment.contentUUID.toString()
                }
            })
        }
        return comment
    }

    /** Replaces the text of a stored comment; null when the container does not hold it. */
    fun edit(containerId: String, contentUUID: UUID, content: String): StoredComment? = synchronized(this) {
        val list = containers[containerId] ?: return null
        val index = list.indexOfFirst { it.contentUUID == contentUUID }
        if (index < 0) null else list[index].copy(content = content).also { list[index] = it }
    }

    @Synchronized
    fun clear() = containers.clear()

    internal fun subscribe(socket: VFWebSocket) = sockets.add(socket)

    internal fun unsubscribe(socket: VFWebSocket) = sockets.remove(socket)
}
