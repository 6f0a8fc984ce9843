// Stand-in for the Viafoura comments server's store (the server: com/dorvolia/standin/CommentsServer.kt,
// started with this store): the comments of each container, kept in memory for this process; what a
// test or the start command stores is what the comments screens show. A container is known to the
// host by its own id and to the SDK by the UUID the server gives it; each stored comment is told to
// the sockets that follow the container.
package com.dorvolia.src.services.liveComments

import com.dorvolia.standin.CommentsServer
import java.util.UUID
import org.json.JSONObject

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
    private val containerIds = HashMap<String, String>()

    init {
        CommentsServer.start()
    }

    @Synchronized
    fun comments(containerId: String): List<StoredComment> = containers[containerId].orEmpty().toList()

    @Synchronized
    fun byUser(userUUID: UUID): List<StoredComment> = containers.values.flatten().filter { it.actorUUID == userUUID }

    /** The UUID of the container the host knows by [containerId]. */
    @Synchronized
    fun containerUUID(containerId: String): String =
        UUID.nameUUIDFromBytes(containerId.toByteArray()).toString().also { containerIds[it] = containerId }

    /** The host's id of the container with this UUID; null for one never asked for. */
    @Synchronized
    fun containerId(containerUUID: String): String? = containerIds[containerUUID]

    fun add(containerId: String, comment: StoredComment): StoredComment {
        synchronized(this) { containers.getOrPut(containerId) { mutableListOf() }.add(comment) }
        CommentsServer.publish(
            containerUUID(containerId), "created", comment.actorUUID.toString(), comment.contentUUID.toString(),
            JSONObject().put("content", comment.content).put("is_picked", comment.isPicked),
        )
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
}
