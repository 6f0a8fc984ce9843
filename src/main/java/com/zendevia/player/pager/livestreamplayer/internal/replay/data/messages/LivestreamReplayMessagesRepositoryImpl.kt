/*
 * Replays a finished livestream's chat in step with the playhead. loadCache pages through the
 * private messages, grouping them by elapsed time, and then the general messages, and merges both
 * into one cache. proceedTo emits each message the playhead passes going forward. Seeking
 * backwards, or calling resetTo, emits one reset event holding everything up to that position. The
 * cache, position and details are plain mutable fields shared by these suspend methods, and
 * loadCache and proceedTo do nothing unless chat in replay is enabled.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.messages

import com.zendevia.common.livestream.LivestreamChatMessage
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetail
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.messages.LivestreamReplayMessagesLoadCacheResult
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.messages.LivestreamReplayMessagesRepository
import java.util.TreeSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class LivestreamReplayMessagesRepositoryImpl(
    private val guestId: String,
    private val livestreamId: String,
    private val apiGeneralMessage: LivestreamReplayMessagesApi,
    private val apiPrivateMessage: LivestreamReplayPrivateMessagesApi,
    private val detailRepository: LivestreamDetailsRepository
) : LivestreamReplayMessagesRepository {

    /**
     * These are paging cursors: a null value stops the paging loop. When a load finishes, both
     * cursors are null, so a later loadCache call fetches no further pages.
     */
    private var generalSince: Double? = 0.0
    private var privateSince: Double? = 0.0

    /**
     * This is the playhead in seconds. Messages whose elapsedTime is at or before it count as
     * already shown.
     */
    private var positionInSec: Double = 0.0
    private var livestreamDetail: LivestreamDetail? = null
    private val messagesCache = mutableListOf<LivestreamChatMessage>()

    /**
     * This flow has no replay, so events emitted while nothing is collecting are lost.
     */
    private val _messagesFlow = MutableSharedFlow<ReplayEvent<LivestreamChatMessage>>()
    override val messagesFlow: Flow<ReplayEvent<LivestreamChatMessage>> = _messagesFlow

    private suspend fun isChatInReplayEnabled(): Boolean {
        // The details are cached only after a successful fetch. A null or failed result leaves the
        // field null, so the next call fetches again and chat counts as disabled meanwhile.
        val detail = livestreamDetail ?: run {
            val result = detailRepository.getLivestreamDetail()
            result?.getOrNull()?.also {
                livestreamDetail = it
            }
        }
        return detail?.chatInReplayEnabled == true
    }

    override suspend fun loadCache(): LivestreamReplayMessagesLoadCacheResult {
        if (!isChatInReplayEnabled()) return LivestreamReplayMessagesLoadCacheResult.Success

        // The comparator uses only the elapsed time, so two groups at the same time count as
        // equal. That is why groups are merged below instead of simply added.
        val privateMessagesSet =
            TreeSet<Pair<Double, List<LivestreamChatMessage>>> { o1, o2 -> o1.first.compareTo(o2.first) }
        val generalMessagesList = ArrayList<LivestreamChatMessage>()

        // Private messages
        do {
            val privateResult = privateSince?.let {
                apiPrivateMessage.getMessages(livestreamId, it, guestId)
            }

            when (privateResult) {
                is LivestreamReplayPrivateMessagesApiResult.Success -> {
                    val messages = privateResult.messages.entries
                        .groupBy { it.elapsedTime }
                        .map { Pair(it.key, it.value) }

                    // A group at an elapsed time an earlier page already holds joins that page's
                    // group, as the set keeps one group a time.
                    messages.forEach { group ->
                        val earlier = privateMessagesSet.floor(group)?.takeIf { it.first == group.first }
                        // The existing group is removed first because add ignores an element that
                        // compares equal. For example, two messages at 12.0 on one page and one
                        // message at 12.0 on the next end up as a single group of three.
                        earlier?.let { privateMessagesSet.remove(it) }
                        privateMessagesSet.add(Pair(group.first, earlier?.second.orEmpty() + group.second))
                    }
                    privateSince = privateResult.messages.since
                }
                is LivestreamReplayPrivateMessagesApiResult.Failed -> {
                    // A private-message failure only ends private paging. Loading goes on with the
                    // general messages, whereas a general failure returns Failed.
                    privateSince = null
                }
                null -> {
                    privateSince = null
                }
            }
        } while (privateSince != null)

        // General messages
        do {
            val generalResult = generalSince?.let {
                apiGeneralMessage.getMessages(livestreamId, it)
            }

            when (generalResult) {
                is LivestreamReplayMessagesApiResult.Success -> {
                    generalMessagesList.addAll(generalResult.messages.entries)
                    generalSince = generalResult.messages.since
                }
                is LivestreamReplayMessagesApiResult.Failed -> {
                    generalSince = null
                    // Returning here skips the merge, so the cache stays unchanged and any private
                    // messages already fetched are dropped.
                    return LivestreamReplayMessagesLoadCacheResult.Failed(generalResult.throwable)
                }
                null -> {
                    generalSince = null
                }
            }
        } while (generalSince != null)

        mergeMessages(privateMessagesSet, generalMessagesList)
        // The playhead may have moved on while the history loaded: the messages it passed show now.
        if (positionInSec > 0) resetTo(positionInSec)
        return LivestreamReplayMessagesLoadCacheResult.Success
    }

    // Interleaves private message groups (ordered by elapsed time) into the general messages
    private fun mergeMessages(
        privateMessagesSet: TreeSet<Pair<Double, List<LivestreamChatMessage>>>,
        messages: MutableList<LivestreamChatMessage>
    ) {
        // A private group goes before a general message only when its time is strictly earlier.
        // For example, general messages at 5 and 10 with groups at 7 and 10 yield 5, group 7, 10,
        // group 10.
        val list = ArrayList<LivestreamChatMessage>()
        var i = 0
        while (i < messages.size) {
            val message = messages[i]
            val insertedAt = message.elapsedTime
            val placePrivateMessage = privateMessagesSet.firstOrNull()?.first?.let {
                it < insertedAt
            } ?: false
            if (placePrivateMessage) {
                val messagesToAdd = privateMessagesSet.pollFirst().second
                    .sortedBy { it.insertedAt }
                list.addAll(messagesToAdd)
            } else {
                i += 1
                list.add(message)
            }
        }

        // Groups later than every general message, or all groups when there are no general
        // messages, are appended at the end.
        while (privateMessagesSet.isNotEmpty()) {
            val messagesToAdd =
                privateMessagesSet.pollFirst().second.sortedBy { it.insertedAt }
            list.addAll(messagesToAdd)
        }
        // The merged messages are appended to the cache, not swapped in for it.
        messagesCache.addAll(list)
    }

    override suspend fun proceedTo(newPositionInSec: Double) {
        if (!isChatInReplayEnabled()) return
        // Going backwards means messages already shown must be withdrawn, so the whole visible
        // list is rebuilt. Going forwards only the new messages are emitted.
        if (newPositionInSec < positionInSec) {
            resetTo(newPositionInSec)
        } else {
            proceedMessages(newPositionInSec)
        }
    }

    private suspend fun proceedMessages(newPosition: Double) {
        val messagesToEmit = messagesCache
            .filter {
                it.elapsedTime > positionInSec &&
                        it.elapsedTime <= newPosition
            }
        // The position is updated before emitting, so messages already filtered here are not
        // picked up again by a later call.
        positionInSec = newPosition
        messagesToEmit.forEach {
            val event = ReplayEvent.NewEvent(it)
            _messagesFlow.emit(event)
        }
    }

    override suspend fun resetTo(newPositionInSec: Double) {
        positionInSec = newPositionInSec
        val filteredMessages =
            messagesCache
                .filter { it.elapsedTime <= newPositionInSec }
                .sortedBy { it.insertedAt }

        val event = ReplayEvent.ResetEvent(filteredMessages)
        _messagesFlow.emit(event)
    }
}
