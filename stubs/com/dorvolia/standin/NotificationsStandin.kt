// Stand-in for the Viafoura notifications server (the routes of the comments SDK's
// NotificationApiService), served by the comments stand-in server (CommentsServer, path
// "notifications/v5/{site}/..."): it keeps, per user, the users, conversations (content containers)
// and topics they follow, and their notifications, which come from what happens in the comments
// store: a reply to or a like of their comment, a new follower, a comment of a user or in a
// conversation they follow. It answers the signed-in user's notifications (grouped by what they are
// about, newest first), marks them seen or read, deletes them, and follows and unfollows.
package com.dorvolia.standin

import com.dorvolia.src.services.liveComments.CommentsStore
import com.dorvolia.src.services.liveComments.StoredComment
import com.dorvolia.src.services.liveComments.StoredUser
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

object NotificationsStandin {
    /** What a user is told of: [type] as the SDK names it (reply, like, follow, subscribed_user_content...). */
    class Notification(val recipient: UUID, val type: String, val containerUUID: String?, val actor: UUID, val content: UUID?) {
        val uuid: UUID = UUID.randomUUID()
        val time = System.currentTimeMillis()
        var status = "new"
    }

    private val notifications = mutableListOf<Notification>()
    /** Per follower: the users they follow, with when they started. */
    private val userFollows = HashMap<UUID, LinkedHashMap<UUID, Long>>()
    /** Per user: the containers (their UUIDs) they follow. */
    private val containerFollows = HashMap<UUID, MutableSet<String>>()
    /** Per user: the topics they follow (the SDK's Topic as JSON), by topic id. */
    private val topics = HashMap<UUID, LinkedHashMap<String, JSONObject>>()

    @Synchronized
    fun notifications(user: UUID): List<Notification> = notifications.filter { it.recipient == user }

    @Synchronized
    fun follows(follower: UUID, user: UUID): Boolean = userFollows[follower]?.containsKey(user) == true

    @Synchronized
    fun followsContainer(user: UUID, containerUUID: String): Boolean = containerFollows[user]?.contains(containerUUID) == true

    @Synchronized
    fun notify(recipient: UUID, type: String, containerUUID: String?, actor: UUID, content: UUID?) {
        if (recipient != actor) notifications.add(Notification(recipient, type, containerUUID, actor, content))
    }

    /** [follower] follows [user], who is told of it the first time. */
    @Synchronized
    fun follow(follower: UUID, user: UUID) {
        val followed = userFollows.getOrPut(follower) { LinkedHashMap() }
        if (!followed.containsKey(user)) notify(user, "follow", null, follower, null)
        followed.getOrPut(user) { System.currentTimeMillis() }
    }

    /** [user] follows the topic [topicId]. */
    @Synchronized
    fun followTopic(user: UUID, topicId: String) {
        topics.getOrPut(user) { LinkedHashMap() }[topicId] =
            JSONObject().put("topic_id", topicId).put("topic_type", "topic").put("topic_name", topicId).put("date_created", System.currentTimeMillis())
    }

    /** A comment stored in a container: its parent's author, its author's followers and the container's followers are told. */
    fun commentAdded(containerUUID: String, comment: StoredComment) {
        val parent = comment.parent?.let { CommentsStore.find(it) }?.second
        synchronized(this) { tell(containerUUID, comment, parent) }
    }

    private fun tell(containerUUID: String, comment: StoredComment, parent: StoredComment?) {
        parent?.let { notify(it.actorUUID, "reply", containerUUID, comment.actorUUID, comment.contentUUID) }
        userFollows.filterValues { comment.actorUUID in it }.keys
            .forEach { notify(it, "subscribed_user_content", containerUUID, comment.actorUUID, comment.contentUUID) }
        containerFollows.filterValues { containerUUID in it }.keys
            .forEach { notify(it, "subscribed_page_content", containerUUID, comment.actorUUID, comment.contentUUID) }
    }

    @Synchronized
    fun clear() {
        notifications.clear()
        userFollows.clear()
        containerFollows.clear()
        topics.clear()
    }

    private fun ok(json: Any = "") = CommentsServer.Reply(if (json == "") 204 else 200, json.toString())

    private fun error(status: Int, message: String) = CommentsServer.Reply(status, JSONObject().put("error", message).toString())

    private fun subscriptions(entries: List<Pair<UUID, Long>>) = JSONObject().put("total", entries.size)
        .put("subscriptions", JSONArray(entries.map { (user, time) -> JSONObject().put("user_uuid", user.toString()).put("date_created", time) }))

    /** {site}/notifications[/{id}[/seen | /read]], {site}/subscriptions/{users | contentcontainers | topics}[/{id}], {site}/subscribers/users. */
    @Synchronized
    internal fun answer(request: CommentsServer.Request, path: List<String>, viewer: StoredUser?): CommentsServer.Reply {
        val user = viewer?.uuid ?: return error(401, "Login required")
        val id = path.getOrNull(2)
        val method = request.method
        when (path.getOrNull(0)) {
            "notifications" -> {
                if (path.size == 1) {
                    val groups = notifications.filter { it.recipient == user }.sortedByDescending { it.time }
                        .groupBy { Triple(it.type, it.containerUUID, if (it.type == "like") it.content else it.uuid) }.values
                    return ok(JSONObject().put("broadcasts", JSONArray()).put("notifications", JSONArray(groups.map { group ->
                        JSONObject().put("notification_type", group[0].type).put("service_type", "livecomments")
                            .put("content_container_uuid", group[0].containerUUID).put("notifications", JSONArray(group.map {
                                JSONObject().put("actor_uuid", it.actor.toString()).put("notification_uuid", it.uuid.toString())
                                    .put("content_uuid", it.content?.toString()).put("status", it.status).put("time", it.time)
                            }))
                    })))
                }
                val notification = notifications.firstOrNull { it.uuid.toString() == path[1] && it.recipient == user } ?: return error(404, "No such notification")
                when {
                    method == "DELETE" -> notifications.remove(notification)
                    id == "seen" -> if (notification.status == "new") notification.status = "seen"
                    id == "read" -> notification.status = "read"
                    else -> return error(404, "No such endpoint")
                }
                return ok()
            }
            "subscribers" -> return ok(subscriptions(userFollows.filterValues { user in it }.map { (follower, followed) -> follower to followed.getValue(user) }))
            "subscriptions" -> {}
            else -> return error(404, "No such endpoint")
        }
        when (path.getOrNull(1)) {
            "users" -> {
                val followed = userFollows.getOrPut(user) { LinkedHashMap() }
                if (id == null) return ok(subscriptions(followed.map { it.key to it.value }))
                val other = UUID.fromString(id)
                if (method == "DELETE") return ok().also { followed.remove(other) }
                follow(user, other)
                return ok(JSONObject().put("user_uuid", id))
            }
            "contentcontainers" -> {
                val followed = containerFollows.getOrPut(user) { HashSet() }
                return when (method) {
                    "GET" -> if (id in followed) ok(JSONObject().put("content_container_uuid", id)) else error(404, "Not following")
                    "DELETE" -> ok().also { followed.remove(id) }
                    else -> ok(JSONObject().put("content_container_uuid", id)).also { followed.add(id!!) }
                }
            }
            "topics" -> {
                val followed = topics.getOrPut(user) { LinkedHashMap() }
                return when {
                    id == null -> ok(JSONArray(followed.values))
                    method == "DELETE" -> ok().also { followed.remove(id) }
                    else -> ok(JSONObject().put("topic_uuid", id)).also { followTopic(user, id!!) }
                }
            }
        }
        return error(404, "No such endpoint")
    }
}
