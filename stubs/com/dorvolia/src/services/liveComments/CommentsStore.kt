// Stand-in for the Viafoura comments server's store (the server: com/dorvolia/standin/CommentsServer.kt,
// started with this store): the users, their sessions and the comments of each container, kept in
// memory for this process; what a test or the start command stores is what the comments screens
// show (with the notifications, follows and polls of NotificationsStandin and PollsStandin, which
// clear() empties too). A container is known to the host by its own id and to the SDK by the UUID
// the server gives it; each stored comment is told to the sockets that follow the container and to
// the users it concerns (NotificationsStandin).
package com.dorvolia.src.services.liveComments

import com.dorvolia.standin.CommentsServer
import com.dorvolia.standin.NotificationsStandin
import com.dorvolia.standin.PollsStandin
import java.util.UUID
import org.json.JSONObject

/**
 * A comment of a container: [isPicked] marks an editor's pick (a featured comment), [parent] the
 * comment it replies to (none: a root comment); the users who liked, disliked and flagged it.
 */
data class StoredComment(
    val userName: String,
    val content: String,
    val actorUUID: UUID = UUID.randomUUID(),
    val contentUUID: UUID = UUID.randomUUID(),
    val time: Long = System.currentTimeMillis(),
    val isPicked: Boolean = false,
    val parent: UUID? = null,
    val likes: MutableSet<UUID> = HashSet(),
    val dislikes: MutableSet<UUID> = HashSet(),
    val flags: MutableMap<UUID, String?> = HashMap(),
    val originUrl: String? = null,
    val originTitle: String? = null,
)

/** A commenter: signs in with [email] and [password], or through the host app with its session [cookie]; [mutes]: the users they muted; [avatar]: the picture they uploaded. */
data class StoredUser(
    val name: String,
    val email: String = "",
    val password: String = "",
    val cookie: String? = null,
    val uuid: UUID = UUID.randomUUID(),
    val isModerator: Boolean = false,
    val dateCreated: Long = System.currentTimeMillis(),
    /** How often the user gets e-mail of their notifications: "never" or "immediately". */
    var emailNoticeFrequency: String = "never",
    val mutes: MutableSet<UUID> = LinkedHashSet(),
    var avatar: ByteArray? = null,
)

object CommentsStore {
    private val containers = HashMap<String, MutableList<StoredComment>>()
    private val containerIds = HashMap<String, String>()
    private val users = LinkedHashMap<UUID, StoredUser>()
    private val sessions = HashMap<String, UUID>()

    init {
        CommentsServer.start()
    }

    @Synchronized
    fun comments(containerId: String): List<StoredComment> = containers[containerId].orEmpty().toList()

    @Synchronized
    fun byUser(userUUID: UUID): List<StoredComment> = containers.values.flatten().filter { it.actorUUID == userUUID }

    /** The container (its host id) and the stored comment with this UUID; null when none holds it. */
    @Synchronized
    fun find(contentUUID: UUID): Pair<String, StoredComment>? =
        containers.entries.firstNotNullOfOrNull { (id, list) -> list.firstOrNull { it.contentUUID == contentUUID }?.let { id to it } }

    /** The UUID of the container the host knows by [containerId]. */
    @Synchronized
    fun containerUUID(containerId: String): String =
        UUID.nameUUIDFromBytes(containerId.toByteArray()).toString().also { containerIds[it] = containerId }

    /** The host ids of the containers that hold comments. */
    @Synchronized
    fun containerIds(): List<String> = containers.keys.toList()

    /** The host's id of the container with this UUID; null for one never asked for. */
    @Synchronized
    fun containerId(containerUUID: String): String? = containerIds[containerUUID]

    fun add(containerId: String, comment: StoredComment): StoredComment {
        synchronized(this) {
            containers.getOrPut(containerId) { mutableListOf() }.add(comment)
            users.getOrPut(comment.actorUUID) { StoredUser(comment.userName, uuid = comment.actorUUID) }
        }
        CommentsServer.publish(
            containerUUID(containerId), "created", comment.actorUUID.toString(), comment.contentUUID.toString(),
            JSONObject().put("content", comment.content).put("is_picked", comment.isPicked)
                .put("parent_uuid", comment.parent?.toString() ?: containerUUID(containerId)),
        )
        NotificationsStandin.commentAdded(containerUUID(containerId), comment)
        return comment
    }

    /** Replaces the text of a stored comment; null when the container does not hold it. */
    fun edit(containerId: String, contentUUID: UUID, content: String): StoredComment? = synchronized(this) {
        val list = containers[containerId] ?: return null
        val index = list.indexOfFirst { it.contentUUID == contentUUID }
        if (index < 0) null else list[index].copy(content = content).also { list[index] = it }
    }

    /** Removes a stored comment; false when the container does not hold it. */
    @Synchronized
    fun delete(containerId: String, contentUUID: UUID): Boolean = containers[containerId]?.removeIf { it.contentUUID == contentUUID } == true

    @Synchronized
    fun addUser(user: StoredUser): StoredUser = user.also { users[it.uuid] = it }

    @Synchronized
    fun user(uuid: UUID): StoredUser? = users[uuid]

    /** The user whose id (the low 48 bits of the UUID, as the SDK sends it) is [id]. */
    @Synchronized
    fun userById(id: Long): StoredUser? = users.values.firstOrNull { (it.uuid.leastSignificantBits and 0xFFFFFFFFFFFFL) == id }

    @Synchronized
    fun userByEmail(email: String, password: String): StoredUser? = users.values.firstOrNull { it.email == email && it.password == password }

    @Synchronized
    fun userByCookie(cookie: String): StoredUser? = users.values.firstOrNull { it.cookie == cookie }

    /**
     * The host app's session cookie of the commenter with this e-mail, as the host's identity service hands it
     * to the app for the cookie login; a first sign-in makes the commenter, under the account's [name].
     */
    @Synchronized
    fun cookieFor(email: String, name: String): String = (users.values.firstOrNull { it.email.equals(email, true) && it.cookie != null }
        ?: addUser(StoredUser(name, email, cookie = UUID.randomUUID().toString()))).cookie!!

    /** A new session token for the user. */
    @Synchronized
    fun openSession(user: StoredUser): String = UUID.randomUUID().toString().also { sessions[it] = user.uuid }

    /** The user of a session token; null for none or one closed. */
    @Synchronized
    fun sessionUser(token: String?): StoredUser? = token?.let { sessions[it] }?.let { users[it] }

    @Synchronized
    fun closeSession(token: String?) {
        sessions.remove(token)
    }

    @Synchronized
    fun clear() {
        containers.clear()
        users.clear()
        sessions.clear()
        NotificationsStandin.clear()
        PollsStandin.clear()
    }
}
