/*
 * Fetches a livestream's chat history, public and private, over HTTP and turns the JSON replies
 * into chat message collections. Each public fetch builds a GET request for the stream's message
 * endpoint with a time bound in its query, runs it through retryWithTimeout using the limits in
 * LoadConfig, and parses the body on Dispatchers.Default. Failures come back inside a Result
 * instead of being thrown. fetchMessagesUntil calls the two "until" fetches one after the other
 * and merges their entries into a single list ordered by elapsed time.
 */
package com.zendevia.player.pager.livestreamplayer.internal.restream

import android.content.Context
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import com.zendevia.player.pager.livestreamplayer.internal.utils.retryWithTimeout
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryMessagesDeserializer
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryPrivateMessagesDeserializer
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessage
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessages
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Holds no mutable state of its own, so calls only share the injected client and the fixed retry
 * settings.
 */
internal class RestreamMessageLoader(
    private val client: HttpClient,
    private val config: LoadConfig
) {

    /**
     * The three values are passed to retryWithTimeout as the per-attempt timeout, the retry count
     * and the initial delay, in that order.
     */
    data class LoadConfig(
        val maxRetries: Int = 3,
        val initialRetryDelayMs: Long = 1000L,
        val requestTimeoutMs: Long = 15000L
    )

    private val privateMessageDeserializer get() = LivestreamHistoryPrivateMessagesDeserializer
    private val publicMessageDeserializer get() = LivestreamHistoryMessagesDeserializer

    companion object {
        /**
         * For example, id "42" gives "/api/live_streams/42/messages", or
         * "/api/live_streams/42/private_messages" when isPrivate is true.
         */
        private fun buildEndpoint(livestreamId: String, isPrivate: Boolean = false) =
            "/api/live_streams/$livestreamId/${if (isPrivate) "private_messages" else "messages"}"

        private fun getLocalCacheDir(context: Context): File {
            val baseDir = context.externalCacheDir ?: context.cacheDir
            return File(baseDir, LIVESTREAM_MESSAGES_DIR)
        }

        private const val SINCE_KEY = "since"
        private const val UNTIL_KEY = "until"
        private const val GUEST_ID = "guest_id"
        private const val PRIVATE_MESSAGE_FORMAT = "private_message_format"
        private const val NON_MOBILE = "non_mobile"
        private const val LIVESTREAM_MESSAGES_DIR = "livestream_messages"
    }

    /**
     * Any exception from the request, its retries or JSON parsing ends up as a failed Result
     * through runCatching.
     */
    suspend fun fetchPrivateMessages(livestreamId: String, since: Double = 0.0, guestId: String = ""): Result<ChatMessages> {
        return runCatching {
            val data = retryWithTimeout(
                config.requestTimeoutMs,
                config.maxRetries,
                config.initialRetryDelayMs,
                { loadPrivateMessagesSince(livestreamId, since, guestId) }
            )
            
            // Parsing moves off the caller's dispatcher; a body that isn't a JSON object makes
            // JSONObject throw, which becomes a failed Result.
            return@runCatching withContext(Dispatchers.Default) {
                privateMessageDeserializer.deserialize(JSONObject(data))
            }
        }
    }

    /**
     * Builds its request inline inside the retry block rather than through a helper, so each retry
     * attempt builds a fresh request.
     */
    suspend fun fetchPrivateMessagesUntil(livestreamId: String, until: Double, guestId: String = ""): Result<ChatMessages> {
        return runCatching {
            val data = retryWithTimeout(
                config.requestTimeoutMs,
                config.maxRetries,
                config.initialRetryDelayMs,
                {
                    // The Double is sent in its Kotlin string form, so until = 12.5 becomes
                    // "12.5"; an empty guestId is still sent as a key with an empty value.
                    val params = mapOf(
                        UNTIL_KEY to until.toString(),
                        GUEST_ID to guestId,
                        PRIVATE_MESSAGE_FORMAT to NON_MOBILE
                    )

                    val httpRequest = HttpRequest.Builder(buildEndpoint(livestreamId, true))
                        .method(HttpRequest.Method.GET)
                        .queryParameters(params)
                        .build()

                    // An Error state is rethrown so that retryWithTimeout and then runCatching see
                    // it as a failure.
                    when (val result = client.execute(httpRequest)) {
                        is RequestState.Success -> result.value
                        is RequestState.Error -> throw result.e
                    }
                }
            )

            return@runCatching withContext(Dispatchers.Default) {
                privateMessageDeserializer.deserialize(JSONObject(data))
            }
        }
    }

    /**
     * With the default since of 0.0 the query carries since=0.0.
     */
    suspend fun fetchPublicMessagesSince(livestreamId: String, since: Double = 0.0): Result<ChatMessages> {
        return runCatching {
            val data = retryWithTimeout(
                config.requestTimeoutMs,
                config.maxRetries,
                config.initialRetryDelayMs,
                { loadPublicMessagesSince(livestreamId, since) }
            )
            return@runCatching withContext(Dispatchers.Default) {
                publicMessageDeserializer.deserialize(JSONObject(data))
            }
        }
    }

    /**
     * Unlike the private variant, until has a default of 0.0 and no guest or format parameters are
     * sent.
     */
    suspend fun fetchPublicMessagesUntil(livestreamId: String, until: Double = 0.0): Result<ChatMessages> {
        return runCatching {
            val data = retryWithTimeout(
                config.requestTimeoutMs,
                config.maxRetries,
                config.initialRetryDelayMs,
                {
                    val params = mapOf(UNTIL_KEY to until.toString())
                    val httpRequest = HttpRequest.Builder(buildEndpoint(livestreamId))
                        .method(HttpRequest.Method.GET)
                        .queryParameters(params)
                        .build()

                    when (val result = client.execute(httpRequest)) {
                        is RequestState.Success -> result.value
                        is RequestState.Error -> throw result.e
                    }
                }
            )

            return@runCatching withContext(Dispatchers.Default) {
                publicMessageDeserializer.deserialize(JSONObject(data))
            }
        }
    }

    /**
     * A failed fetch on either side silently becomes an empty list, so the caller cannot tell an
     * error from having no messages.
     */
    suspend fun fetchMessagesUntil(livestreamId: String, until: Double, guestId: String): List<ChatMessage> {
        val publicMessages = fetchPublicMessagesUntil(livestreamId, until).getOrNull()?.entries.orEmpty()
        val privateMessages = fetchPrivateMessagesUntil(livestreamId, until, guestId).getOrNull()?.entries.orEmpty()

        // When one side is empty the other list is returned as is, without copying or re-sorting.
        if (privateMessages.isEmpty()) return publicMessages
        if (publicMessages.isEmpty()) return privateMessages

        // Merge both lists ordered by elapsed time, public messages first on ties
        val result = mutableListOf<ChatMessage>()
        var i = 0
        var j = 0

        // A two-pointer merge that keeps order only if each input list is already sorted by
        // elapsedTime ascending; for example public [1, 3] and private [2, 3] give 1, 2, public 3,
        // private 3.
        while (i < publicMessages.size && j < privateMessages.size) {
            // Using <= rather than < is what puts the public message first when both times are
            // equal.
            if (publicMessages[i].elapsedTime <= privateMessages[j].elapsedTime) {
                result.add(publicMessages[i])
                i++
            } else {
                result.add(privateMessages[j])
                j++
            }
        }

        // At most one of these two tails is non-empty after the loop, and it is appended in its
        // existing order.
        if (i < publicMessages.size) {
            result.addAll(publicMessages.subList(i, publicMessages.size))
        }
        if (j < privateMessages.size) {
            result.addAll(privateMessages.subList(j, privateMessages.size))
        }

        return result
    }

    /**
     * Same query shape as the private "until" request but keyed on since, returning the raw
     * response body for the caller to parse.
     */
    private suspend fun loadPrivateMessagesSince(livestreamId: String, since: Double = 0.0, guestId: String = ""): String {
        val params = mapOf(
            SINCE_KEY to since.toString(),
            GUEST_ID to guestId,
            PRIVATE_MESSAGE_FORMAT to NON_MOBILE
        )

        val httpRequest = HttpRequest.Builder(buildEndpoint(livestreamId, true))
            .method(HttpRequest.Method.GET)
            .queryParameters(params)
            .build()

        return when (val result = client.execute(httpRequest)) {
            is RequestState.Success -> result.value
            is RequestState.Error -> throw result.e
        }
    }

    /**
     * Sends only the since bound, and maps an Error state to a thrown exception so the retry
     * wrapper can act on it.
     */
    private suspend fun loadPublicMessagesSince(livestreamId: String, since: Double = 0.0): String {
        val params = mapOf(SINCE_KEY to since.toString())

        val httpRequest = HttpRequest.Builder(buildEndpoint(livestreamId))
            .method(HttpRequest.Method.GET)
            .queryParameters(params)
            .build()

        return when (val result = client.execute(httpRequest)) {
            is RequestState.Success -> result.value
            is RequestState.Error -> throw result.e
        }
    }
}
