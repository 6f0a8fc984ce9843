// Stand-in for the Viafoura live questions server (the routes of the comments SDK's
// LiveQuestionsApiService), served by the comments stand-in server (CommentsServer, path
// "livequestions/v1/livequestions/{site}/..."): it keeps the live Q&A events (containers, by the
// host's container id) with their title, settings and hosts, and each event's questions,
// announcements, replies and answers with their likes, dislikes, flags, pins and moderation state;
// it answers from what it stores and tells the event feed's sockets of new content. Users and
// sessions are the comments store's (CommentsStore); a stored event's hosts and moderators answer.
package com.dorvolia.standin

import com.dorvolia.src.services.liveComments.StoredUser
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds live Q&A events in memory by container id and answers requests for them. answer dispatches
 * on path and method. New content goes through post, which sets awaiting_moderation when the event
 * pre-moderates and the author is no host. It then goes through add, which stores it and publishes
 * a created message through CommentsServer. Reactions, edits and moderation change a Content in
 * place. Reads filter with shown, render with contentJson, and page questions after the
 * starting_from uuid, 20 by default. addEvent must come before add, whose getValue throws for an
 * unknown container. An event's uuid derives from its container id alone.
 */
object LiveQuestionsStandin {
    /** A live Q&A event: [hosts] answer questions; [settings] as the API names them (is_replying_enabled...). */
    class Event(val containerId: String, var title: String, val actorUUID: UUID?, val settings: JSONObject) {
        val uuid: UUID = UUID.nameUUIDFromBytes("livequestions:$containerId".toByteArray())
        val contents = mutableListOf<Content>()
    }

    /** A question or announcement ([parent] null), or a reply or answer to [parent]. */
    class Content(
        val actorUUID: UUID,
        var content: String,
        val type: String,
        val parent: Content? = null,
        val time: Long = System.currentTimeMillis(),
        var state: String = "visible",
        val metadata: JSONObject? = null,
    ) {
        val contentUUID: UUID = UUID.randomUUID()
        val likes = HashSet<UUID>()
        val dislikes = HashSet<UUID>()
        val flags = HashMap<UUID, String>()
        var pinned = false
        var edited = false
        val root: Content get() = parent?.root ?: this
    }

    private val events = LinkedHashMap<String, Event>()

    /** Stores an event (replacing one of the same container id) with its hosts; replying on, no pre-moderation. */
    @Synchronized
    fun addEvent(containerId: String, title: String, hosts: List<UUID> = emptyList(), actorUUID: UUID? = null): Event {
        val now = System.currentTimeMillis()
        val settings = JSONObject().put("initial_activation_time", now).put("activation_time", now).put("duration", 3600)
            .put("is_content_premoderation_enabled", false).put("is_replying_enabled", true)
            .put("hosts", hosts.joinToString(",").ifEmpty { null }).put("content_editing_duration", 300)
        return Event(containerId, title, actorUUID, settings).also { events[containerId] = it }
    }

    /** Stores a content of the event with this container id; [parent] null for a question. */
    fun add(containerId: String, content: Content): Content {
        val event = synchronized(this) { events.getValue(containerId).also { it.contents.add(content) } }
        val type = if (content.parent == null) "livequestion_post" else "reply_to_livequestion_post"
        CommentsServer.publish(event.uuid.toString(), "created", content.actorUUID.toString(), content.contentUUID.toString(), payload(event, content), type)
        return content
    }

    @Synchronized
    fun event(containerId: String): Event? = events[containerId]

    @Synchronized
    fun clear() = events.clear()

    private fun byUUID(uuid: String): Event? = events.values.firstOrNull { it.uuid.toString().equals(uuid, ignoreCase = true) }

    private fun isHost(event: Event, user: StoredUser?) = user != null &&
        (user.isModerator || event.settings.optString("hosts").split(",").any { it.trim() == user.uuid.toString() })

    /** What a reader sees: visible content, and their own; a moderator or host sees all but deleted. */
    private fun shown(event: Event, content: Content, viewer: StoredUser?) =
        content.state == "visible" || content.state != "deleted" && (isHost(event, viewer) || content.actorUUID == viewer?.uuid)

    private fun payload(event: Event, c: Content) = JSONObject().put("content_container_uuid", event.uuid.toString())
        .put("thread_uuid", (if (c.parent == null) event.uuid else c.root.contentUUID).toString())
        .put("parent_uuid", (c.parent?.contentUUID ?: event.uuid).toString()).put("content_uuid", c.contentUUID.toString())
        .put("content", c.content).put("time", c.time / 1000).put("date_created", c.time).put("state", c.state)
        .put("is_pinned", c.pinned).put("origin", if (c.type == "announcement") "announcement_post" else c.type)

    private fun contentJson(event: Event, c: Content, viewer: StoredUser?): JSONObject {
        val replies = event.contents.filter { it.parent != null && it.root === c && it.state != "deleted" }
        val lastAnswer = replies.filter { it.type == "answer" }.maxOfOrNull { it.time }
        val actions = JSONArray()
        if (viewer != null && viewer.uuid in c.likes) actions.put("like")
        if (viewer != null && viewer.uuid in c.dislikes) actions.put("dislike")
        if (viewer != null && viewer.uuid in c.flags) actions.put("flag")
        return payload(event, c).put("section_uuid", JSONObject.NULL).put("parent_actor_uuid", c.parent?.actorUUID?.toString())
            .put("actor_uuid", c.actorUUID.toString()).put("date_last_answered", lastAnswer?.toString())
            .put("content_type", c.type).put("actions", actions).put("simplified_state", c.state).put("state_reasons", JSONArray())
            .put("total_likes", c.likes.size).put("total_dislikes", c.dislikes.size).put("is_edited", c.edited).put("is_picked", false)
            .put("is_actor_ghostbanned", false).put("total_replies", if (c.parent == null) replies.size else 0)
            .put("total_direct_replies", event.contents.count { it.parent === c && it.state != "deleted" })
            .put("total_inactive_active_flags", 0).put("total_flags", c.flags.size).put("total_banned_replies", 0)
            .put("metadata", c.metadata)
    }

    private fun containerJson(event: Event) = JSONObject().put("container_id", event.containerId).put("content_container_uuid", event.uuid.toString())
        .put("actor_uuid", event.actorUUID?.toString()).put("title", event.title)
        .put("total_visible_content", event.contents.count { it.state == "visible" })
        .put("total_remaining_moderation", event.contents.count { it.state == "awaiting_moderation" }).put("settings", event.settings)

    /** A page of the event's questions and announcements: sorted and filtered, after [startingFrom], each with its answers and first replies. */
    private fun questions(event: Event, viewer: StoredUser?, query: Map<String, String>): Pair<JSONArray, Boolean> {
        val answered = { c: Content -> event.contents.filter { it.root === c && it.type == "answer" && it.state == "visible" }.maxOfOrNull { it.time } }
        var roots = event.contents.filter { it.parent == null && shown(event, it, viewer) }
        if (query["filtered_by"] == "answered") roots = roots.filter { answered(it) != null }
        roots = when (query["sorted_by"]) {
            "oldest" -> roots.sortedBy { it.time }
            "date_last_answered_desc" -> roots.sortedByDescending { answered(it) ?: it.time }
            "most_liked" -> roots.sortedByDescending { it.likes.size }
            else -> roots.sortedByDescending { it.time }
        }
        val from = query["starting_from"]?.let { uuid -> roots.indexOfFirst { it.contentUUID.toString() == uuid } + 1 } ?: 0
        val limit = query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val page = roots.drop(from).take(limit)
        val replyLimit = query["reply_limit"]?.toIntOrNull() ?: 0
        val contents = JSONArray()
        for (root in page) {
            contents.put(contentJson(event, root, viewer))
            val thread = event.contents.filter { it.root === root && it !== root && shown(event, it, viewer) }
            thread.filter { it.type == "answer" }.forEach { contents.put(contentJson(event, it, viewer)) }
            thread.filter { it.type != "answer" }.take(replyLimit).forEach { contents.put(contentJson(event, it, viewer)) }
        }
        return contents to (roots.size > from + page.size)
    }

    /** {site}[/{container}[/contents[/{content}[/{action}]] | /moderation[/{content}/{action}] | /settings]], {site}/{user}/profile and /recent. */
    @Synchronized
    internal fun answer(request: CommentsServer.Request, path: List<String>, viewer: StoredUser?): CommentsServer.Reply {
        fun ok(json: Any = "") = CommentsServer.Reply(if (json == "") 204 else 200, json.toString())
        fun error(status: Int, message: String) = CommentsServer.Reply(status, JSONObject().put("error", message).toString())
        val body = if (request.method == "POST" || request.method == "PUT") JSONObject(request.body.ifEmpty { "{}" }) else JSONObject()
        if (path.isEmpty()) {
            if (request.method == "POST") {
                if (viewer?.isModerator != true) return error(403, "Moderators only")
                val settings = body.optJSONObject("settings") ?: JSONObject()
                val event = addEvent(body.getString("container_id"), body.optString("title"), actorUUID = viewer.uuid)
                for (key in settings.keys()) event.settings.put(key, settings.get(key))
                return ok(JSONObject().put("content_container_uuid", event.uuid.toString()))
            }
            val event = events[request.query["container_id"]] ?: return error(404, "No such live questions event")
            val (contents, more) = questions(event, viewer, request.query)
            return ok(JSONObject().put("content_container_uuid", event.uuid.toString()).put("container", containerJson(event))
                .put("contents", contents).put("more_available", more))
        }
        if (path.getOrNull(1) == "profile" || path.getOrNull(1) == "recent") {
            val user = runCatching { UUID.fromString(path[0]) }.getOrNull() ?: return error(404, "No such user")
            val own = events.values.flatMap { e -> e.contents.filter { it.actorUUID == user && it.state == "visible" }.map { e to it } }
            if (path[1] == "profile") return ok(JSONObject().put("content_created", own.size).put("likes_received", own.sumOf { it.second.likes.size }))
            val recent = own.sortedByDescending { it.second.time }.take(request.query["limit"]?.toIntOrNull() ?: 20)
            return ok(JSONObject().put("contents", JSONArray(recent.map { (e, c) -> contentJson(e, c, viewer) })).put("more_available", false))
        }
        val event = byUUID(path[0]) ?: return error(404, "No such live questions event")
        val content = path.getOrNull(2)?.let { id -> event.contents.firstOrNull { it.contentUUID.toString() == id } ?: return error(404, "No such content") }
        when (path.getOrNull(1)) {
            null -> {
                if (!isHost(event, viewer)) return error(403, "Moderators only")
                event.title = body.optString("title", event.title)
                body.optJSONObject("settings")?.let { s -> for (key in s.keys()) event.settings.put(key, s.get(key)) }
                CommentsServer.publish(event.uuid.toString(), "updated", viewer?.uuid?.toString(), null, containerJson(event), "livequestion")
                return ok()
            }
            "settings" -> {
                if (!isHost(event, viewer)) return error(403, "Moderators only")
                if (request.method == "DELETE") {
                    request.rawQuery.split('&').filter { it.startsWith("keys=") }.forEach { event.settings.remove(it.removePrefix("keys=")) }
                } else {
                    for (key in body.keys()) event.settings.put(key, body.get(key))
                }
                CommentsServer.publish(event.uuid.toString(), "updated", viewer?.uuid?.toString(), null, containerJson(event), "livequestion")
                return ok()
            }
            "moderation" -> {
                if (!isHost(event, viewer)) return error(403, "Moderators only")
                if (content == null) {
                    val queue = event.contents.filter { it.state in listOf("awaiting_moderation", "disabled", "spam") || it.flags.isNotEmpty() }
                        .sortedByDescending { it.time }
                    val from = request.query["starting_from"]?.let { uuid -> queue.indexOfFirst { it.contentUUID.toString() == uuid } + 1 } ?: 0
                    val page = queue.drop(from).take(request.query["limit"]?.toIntOrNull() ?: 20)
                    return ok(JSONObject().put("container", containerJson(event)).put("contents", JSONArray(page.map { contentJson(event, it, viewer) }))
                        .put("more_available", queue.size > from + page.size))
                }
                content.state = when (path.getOrNull(3)) {
                    "enable", "unspam" -> "visible"
                    "disable" -> "disabled"
                    "spam" -> "spam"
                    else -> return error(404, "No such action")
                }
                return ok()
            }
            "contents" -> {}
            else -> return error(404, "No such endpoint")
        }
        if (content == null) {
            if (request.method == "GET") {
                val (contents, more) = questions(event, viewer, request.query)
                return ok(JSONObject().put("contents", contents).put("more_available", more))
            }
            val user = viewer ?: return error(401, "Login required")
            return ok(JSONObject().put("content_uuid", add(event.containerId, post(event, user, body, "question", null)).contentUUID.toString()))
        }
        val action = path.getOrNull(3)
        if (request.method == "GET") {
            if (action == "single") return ok(contentJson(event, content, viewer))
            val replies = event.contents.filter { it.root === content && it !== content && shown(event, it, viewer) }.sortedBy { it.time }
            val from = request.query["starting_from"]?.let { uuid -> replies.indexOfFirst { it.contentUUID.toString() == uuid } + 1 } ?: 0
            val page = replies.drop(from).take(request.query["limit"]?.toIntOrNull() ?: 20)
            return ok(JSONObject().put("contents", JSONArray(page.map { contentJson(event, it, viewer) })).put("more_available", replies.size > from + page.size))
        }
        val user = viewer ?: return error(401, "Login required")
        val add = request.method == "POST"
        when (action) {
            null -> when (request.method) {
                "POST" -> {
                    if (!event.settings.optBoolean("is_replying_enabled", true) && !isHost(event, user)) return error(403, "Replying is off")
                    return ok(JSONObject().put("content_uuid", add(event.containerId, post(event, user, body, "reply", content)).contentUUID.toString()))
                }
                "PUT" -> {
                    if (content.actorUUID != user.uuid) return error(403, "Not your content")
                    content.content = body.getString("content")
                    content.edited = true
                }
                "DELETE" -> {
                    if (content.actorUUID != user.uuid && !isHost(event, user)) return error(403, "Not your content")
                    content.state = "deleted"
                }
            }
            "answer" -> {
                if (!isHost(event, user)) return error(403, "Hosts only")
                return ok(JSONObject().put("content_uuid", add(event.containerId, post(event, user, body, "answer", content)).contentUUID.toString()))
            }
            "like" -> if (add) { content.dislikes.remove(user.uuid); content.likes.add(user.uuid) } else content.likes.remove(user.uuid)
            "dislike" -> if (add) { content.likes.remove(user.uuid); content.dislikes.add(user.uuid) } else content.dislikes.remove(user.uuid)
            "flag" -> if (add) content.flags[user.uuid] = body.optString("reason") else if (isHost(event, user)) content.flags.clear() else content.flags.remove(user.uuid)
            "pin" -> { if (!isHost(event, user)) return error(403, "Hosts only"); content.pinned = true }
            else -> return error(404, "No such action")
        }
        val event2 = when (action) { null -> if (request.method == "PUT") "updated" else "deleted"; "like", "dislike" -> (if (add) "" else "un") + action + "d"
            "flag" -> if (add) "flagged" else "flags_cleared"; else -> "pinned" }
        CommentsServer.publish(event.uuid.toString(), event2, user.uuid.toString(), content.contentUUID.toString(), payload(event, content),
            if (content.parent == null) "livequestion_post" else "reply_to_livequestion_post")
        return ok()
    }

    /** A new content of [user]: held for moderation when the event pre-moderates and the user is no host. */
    private fun post(event: Event, user: StoredUser, body: JSONObject, type: String, parent: Content?) = Content(
        user.uuid, body.getString("content"), type, parent,
        state = if (event.settings.optBoolean("is_content_premoderation_enabled") && !isHost(event, user)) "awaiting_moderation" else "visible",
        metadata = body.optJSONObject("metadata"),
    )
}
