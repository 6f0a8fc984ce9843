// Stand-in for the Viafoura polls server (the routes of the comments SDK's PollsServiceImplementation),
// served by the comments stand-in server (CommentsServer, path "polls/v1/polls/{site}/..."): it keeps
// each content container's poll (its question and options, and who voted for which) and answers a
// container's poll, a signed-in user's new poll and their vote (one per user and poll: a new vote
// replaces the earlier one), each with the poll and its counts.
package com.dorvolia.standin

import com.dorvolia.src.services.liveComments.StoredUser
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

object PollsStandin {
    class Option(val text: String, val order: Int) {
        val uuid: UUID = UUID.randomUUID()
        val voters = HashSet<UUID>()
    }

    class Poll(val title: String, val question: String, val options: List<Option>) {
        val uuid: UUID = UUID.randomUUID()
    }

    /** The polls, by their container's UUID. */
    private val polls = HashMap<String, Poll>()

    /** Stores the poll of the container with this UUID (replacing its earlier one). */
    @Synchronized
    fun add(containerUUID: String, question: String, vararg options: String, title: String = ""): Poll =
        Poll(title, question, options.mapIndexed { i, text -> Option(text, i + 1) }).also { polls[containerUUID.lowercase()] = it }

    @Synchronized
    fun poll(containerUUID: String): Poll? = polls[containerUUID.lowercase()]

    @Synchronized
    fun clear() = polls.clear()

    private fun json(poll: Poll) = JSONObject().put("poll_uuid", poll.uuid.toString()).put("title", poll.title).put("question", poll.question)
        .put("options", JSONArray(poll.options.sortedBy { it.order }.map {
            JSONObject().put("option_uuid", it.uuid.toString()).put("text", it.text).put("votes", it.voters.size)
        }))

    /** {site}/{container}: its poll (GET) or a new one (POST); {site}/{container}/{poll}/options/{option}/votes: a vote. */
    @Synchronized
    internal fun answer(request: CommentsServer.Request, path: List<String>, viewer: StoredUser?): CommentsServer.Reply {
        fun error(status: Int, message: String) = CommentsServer.Reply(status, JSONObject().put("error", message).toString())
        val container = path.getOrNull(0)?.lowercase() ?: return error(404, "No such container")
        if (path.size == 1 && request.method == "GET") return polls[container]?.let { CommentsServer.Reply(200, json(it).toString()) } ?: error(404, "No poll")
        val user = viewer ?: return error(401, "Login required")
        if (path.size == 1 && request.method == "POST") {
            val body = JSONObject(request.body)
            val options = body.getJSONArray("options").let { list -> (0 until list.length()).map { list.getJSONObject(it) } }
            val poll = Poll(body.optString("title"), body.getString("question"), options.map { Option(it.getString("text"), it.getInt("order")) })
            polls[container] = poll
            return CommentsServer.Reply(200, json(poll).toString())
        }
        val poll = polls[container]?.takeIf { it.uuid.toString() == path.getOrNull(1) } ?: return error(404, "No such poll")
        if (path.getOrNull(2) != "options" || path.getOrNull(4) != "votes" || request.method != "POST") return error(404, "No such endpoint")
        val option = poll.options.firstOrNull { it.uuid.toString() == path[3] } ?: return error(404, "No such option")
        poll.options.forEach { it.voters.remove(user.uuid) }
        option.voters.add(user.uuid)
        return CommentsServer.Reply(200, json(poll).toString())
    }
}
