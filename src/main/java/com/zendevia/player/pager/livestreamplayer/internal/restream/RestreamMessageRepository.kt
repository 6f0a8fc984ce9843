/*
 * Replays a recorded livestream's chat in step with the playback clock. A polling coroutine
 * fetches public and private messages through the loader, buffers them in a MessageTimeline, and
 * emits on messagesFlow the ones whose elapsed time has passed. Two cursors, publicSince and
 * privateSince, mark where each source resumes: a negative value is the initial state and null
 * means that source has no more messages. Each poll either backfills everything up to now or moves
 * the cursors forward and pages until about ten seconds of messages are held. Polling ends once
 * both cursors are null and the timeline is empty.
 */
package com.zendevia.player.pager.livestreamplayer.internal.restream

import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Streamable
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessage
import kotlin.math.max
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Polls chat messages for a restream event and emits the ones that are due at the current
 * elapsed time. Loaded messages are buffered in a timeline until they are due.
 */
internal class RestreamMessageRepository(
    private val livestreamId: String,
    private val guestId: String,
    private val messageLoader: RestreamMessageLoader,
    private val timeHelper: TimeHelper,
    private val streamable: Streamable,
) {
    companion object {
        /**
         * Taken off the computed wait so the loop wakes slightly before the first buffered message
         * is due.
         */
        private const val SAFETY_OFFSET_MILLIS = 10L
        /**
         * Paging in loadMoreMessages continues while the collected messages span fewer than this
         * many seconds.
         */
        private const val LOAD_MESSAGES_BUFFER_TIME_SECONDS = 10
        /**
         * Cap on the combined private and public count gathered by one loadMoreMessages call.
         */
        private const val LOAD_MESSAGES_MAX_SIZE = 200
        private const val TIMELINE_BUFFER_SIZE = 50L
        /**
         * Loading is allowed only while the timeline holds at most this many messages.
         */
        private const val MAX_MESSAGES_SIZE = 1_000L
        /**
         * Look-back window in seconds: cursors are raised to at least elapsed time minus this, and
         * a backfill is used only once playback is past it.
         */
        private const val BUFFER_TIME_SECONDS = 10

        private fun getMillisecondsToSeconds(value: Number): Double {
            return value.toDouble() / 1000.0
        }

        private fun getSecondsToMilliseconds(value: Number): Double {
            return value.toDouble() * 1000.0
        }
    }

    private var pollingJob: Job? = null
    private val _messagesFlow = MutableSharedFlow<List<ChatMessage>>()
    val messagesFlow: Flow<List<ChatMessage>> = _messagesFlow.asSharedFlow()

    private var publicSince: Double? = -1.0
    private var privateSince: Double? = -1.0
    private val timeline = MessageTimeline()

    /**
     * Moves each non-null cursor forward, never back, to the elapsed time minus ten seconds,
     * clamped at zero. Example: 25,000 ms gives 15.0 s, so a cursor at 3.0 becomes 15.0 and one at
     * 20.0 stays at 20.0.
     */
    private fun adjustSinceTiming(elapsedTimeMillis: Long) {
        if (privateSince == null && publicSince == null) return
        val adjustedTimeSeconds =
            (elapsedTimeMillis - getSecondsToMilliseconds(BUFFER_TIME_SECONDS))
                .coerceAtLeast(0.0)
                .let { getMillisecondsToSeconds(it) }

        privateSince = privateSince?.let { max(it, adjustedTimeSeconds) }
        publicSince = publicSince?.let { max(it, adjustedTimeSeconds) }
    }

    /**
     * Waits until the first buffered message's wall-clock time, less the safety offset, with a 200
     * ms floor. Example: start 1,000,000, message at 12.5 s, now 1,010,000 gives 12,500 − 10,000 −
     * 10 = 2,490 ms.
     */
    private fun calculateMessageDelay(firstMessage: ChatMessage?, startedAtMillis: Long): Long =
        when {
            firstMessage == null -> 200L
            else -> {
                val targetMillis = startedAtMillis + getSecondsToMilliseconds(firstMessage.elapsedTimeSeconds).toLong()
                val delayMillis = targetMillis - System.currentTimeMillis() - SAFETY_OFFSET_MILLIS
                delayMillis.coerceAtLeast(200L)
            }
        }

    private val hasMoreMessage: Boolean
        get() = privateSince != null || publicSince != null

    /**
     * A missing or unparseable start string yields -1.
     */
    private fun getStartedAtMillis(streamable: Streamable): Long =
        streamable.startedAtStr?.let { timeHelper.parseUTCDate(it)?.time } ?: -1L

    /**
     * Runs one poll step and returns whether the loop should keep going.
     */
    private suspend fun handleActivePolling(startedAtMillis: Long): Boolean {
        val elapsedTimeMillis = System.currentTimeMillis() - startedAtMillis
        // Before the stream's start time, it waits one second and keeps polling without fetching.
        if (elapsedTimeMillis < 0) {
            delay(1000L)
            return true
        }
        var currentTimelineUnit = elapsedTimeMillis.milliseconds.inWholeTimelineUnit
        // Fetching needs a remaining cursor, fewer than TIMELINE_BUFFER_SIZE units from the
        // current unit, and a message count within MAX_MESSAGES_SIZE.
        val shouldLoadMoreMessages = hasMoreMessage &&
            timeline.countTimelineUnitFrom(currentTimelineUnit, false) < TIMELINE_BUFFER_SIZE &&
            timeline.countMessages() <= MAX_MESSAGES_SIZE
        if (shouldLoadMoreMessages) {
            if (shouldLoadPreMessages(elapsedTimeMillis)) {
                loadPreMessages(elapsedTimeMillis)
            } else {
                adjustSinceTiming(elapsedTimeMillis)
                loadMoreMessages()
            }
            // The unit is recomputed because fetching takes time, so the due cut-off matches the
            // moment after loading.
            currentTimelineUnit =
                (System.currentTimeMillis() - startedAtMillis).milliseconds.inWholeTimelineUnit
        }
        val dueMessages = timeline.pollMessagesBefore(currentTimelineUnit, true)
        if (dueMessages.isNotEmpty()) _messagesFlow.emit(dueMessages)
        return hasMoreMessage || !timeline.isEmpty()
    }

    /**
     * A null cursor counts as 0.0, so only a negative cursor reports the initial state.
     */
    private fun isInitialState(): Boolean =
        (publicSince ?: 0.0) < 0.0 || (privateSince ?: 0.0) < 0.0

    /**
     * Fetches both sources at once on the IO dispatcher, each only if its cursor is non-null, and
     * appends the entries to the caller's lists.
     */
    private suspend fun loadMessagesTo(
        receivedPrivateMessages: MutableList<ChatMessage>,
        receivedMessages: MutableList<ChatMessage>
    ) = coroutineScope {
        val privateMessageResult = privateSince?.let {
            async(Dispatchers.IO) {
                messageLoader.fetchPrivateMessages(livestreamId, it, guestId).getOrNull()
            }
        }
        val messagesResult = publicSince?.let {
            async(Dispatchers.IO) {
                messageLoader.fetchPublicMessagesSince(livestreamId, it).getOrNull()
            }
        }
        val privateMessages = privateMessageResult?.await()
        // The cursor takes the response's since value, so an empty fetch leaves it null and stops
        // all further loading from that source. A failed fetch keeps the cursor for the next poll.
        if (privateMessages != null) privateSince = privateMessages.since
        privateMessages?.entries?.let { receivedPrivateMessages.addAll(it) }
        val messages = messagesResult?.await()
        if (messages != null) publicSince = messages.since
        messages?.entries?.let { receivedMessages.addAll(it) }
    }

    /**
     * Keeps paging while something has arrived, fewer than 200 are collected, the span stays under
     * ten seconds and a cursor remains. Example: a first page from 2.0 to 6.0 s spans 4 s, so
     * another page is fetched.
     */
    private suspend fun loadMoreMessages() {
        val receivedPrivateMessages = mutableListOf<ChatMessage>()
        val receivedMessages = mutableListOf<ChatMessage>()
        loadMessagesTo(receivedPrivateMessages, receivedMessages)

        while ((receivedPrivateMessages.isNotEmpty() || receivedMessages.isNotEmpty())
            && receivedPrivateMessages.size + receivedMessages.size < LOAD_MESSAGES_MAX_SIZE
            && (receivedPrivateMessages.lastOrNull()?.elapsedTimeSeconds ?: Double.MIN_VALUE).coerceAtLeast(
                receivedMessages.lastOrNull()?.elapsedTimeSeconds ?: Double.MIN_VALUE
            ) - (receivedPrivateMessages.firstOrNull()?.elapsedTimeSeconds ?: Double.MAX_VALUE).coerceAtMost(
                receivedMessages.firstOrNull()?.elapsedTimeSeconds ?: Double.MAX_VALUE
            ) < LOAD_MESSAGES_BUFFER_TIME_SECONDS
            && hasMoreMessage
        ) {
            val countBefore = receivedPrivateMessages.size + receivedMessages.size
            loadMessagesTo(receivedPrivateMessages, receivedMessages)
            // Stops when a round adds nothing, since a cursor can stay non-null while returning no
            // entries.
            if (receivedPrivateMessages.size + receivedMessages.size == countBefore) break
        }
        timeline.addMessages(receivedMessages, receivedPrivateMessages)
    }

    /**
     * One-time backfill of all messages up to the current second. Both cursors are then set to
     * that second even if a fetch failed and gave an empty list.
     */
    private suspend fun loadPreMessages(elapsedTimeMillis: Long) = coroutineScope {
        val elapsedTimeSeconds = getMillisecondsToSeconds(elapsedTimeMillis)
        val deferredPrivateMessages = async(Dispatchers.IO) {
            messageLoader.fetchPrivateMessagesUntil(livestreamId, elapsedTimeSeconds, guestId)
        }
        val deferredPublicMessages = async(Dispatchers.IO) {
            messageLoader.fetchPublicMessagesUntil(livestreamId, elapsedTimeSeconds)
        }
        val newPrivateMessages = deferredPrivateMessages.await().getOrNull()?.entries ?: emptyList()
        val newMessages = deferredPublicMessages.await().getOrNull()?.entries ?: emptyList()
        privateSince = elapsedTimeSeconds
        publicSince = elapsedTimeSeconds
        timeline.addMessages(newMessages, newPrivateMessages)
    }

    /**
     * Backfill only happens in the initial state and once more than ten seconds have elapsed.
     */
    private fun shouldLoadPreMessages(elapsedTimeMillis: Long): Boolean =
        isInitialState() && getMillisecondsToSeconds(elapsedTimeMillis) > BUFFER_TIME_SECONDS

    /**
     * Acts only for restream events. It cancels any earlier job and resets both cursors to the
     * given position, so the initial state holds only when that position is negative.
     */
    fun startPollingChatMessages(
        scope: CoroutineScope,
        elapsedTimeSeconds: Double,
    ) {
        if (!(streamable as Livestream).isReStreamEvent()) return
        pollingJob?.cancel()

        privateSince = elapsedTimeSeconds
        publicSince = elapsedTimeSeconds
        val startedAtMillis = getStartedAtMillis(streamable)
        pollingJob = scope.launch {
            if (!isActive) return@launch
            // The first step runs at once; later steps wait for the next message's due time.
            var keepPolling = handleActivePolling(startedAtMillis)
            while (keepPolling) {
                delay(calculateMessageDelay(timeline.peekFirstOrNull(), startedAtMillis))
                if (!isActive) return@launch
                keepPolling = handleActivePolling(startedAtMillis)
            }
        }
    }
}
