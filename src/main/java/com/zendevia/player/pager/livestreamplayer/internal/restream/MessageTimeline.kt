package com.zendevia.player.pager.livestreamplayer.internal.restream

import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessage
import java.util.TreeMap

/**
 * Stores messages in ordered time buckets for replay playback.
 *
 * key: timeline bucket id
 * value: mutable list of ChatMessage ordered by elapsed time inside the bucket
 */
private typealias TimelineBucketId = Long

/**
 * Keys are 200 ms bucket ids in ascending order, and addMessages keeps each bucket ordered by
 * elapsedTime, so walking the map yields chat in playback order.
 */
internal class MessageTimeline {
    private val timeline: TreeMap<TimelineBucketId, MutableList<ChatMessage>> = TreeMap()

    fun isEmpty(): Boolean {
        return timeline.isEmpty()
    }

    /**
     * This is the earliest message overall, given that each bucket is kept in elapsedTime order.
     * It is null when the timeline is empty.
     */
    fun peekFirstOrNull(): ChatMessage? {
        return timeline.firstEntry()?.value?.firstOrNull()
    }

    /**
     * Returns the total number of stored messages across all buckets.
     *
     * Runs in **O(n)** time, where n is the number of buckets.
     * Iterates over the map values and sums their collection sizes.
     */
    fun countMessages(): Long {
        // Sizes are summed as Long so a large total cannot overflow Int.
        return timeline.values.sumOf { it.size.toLong() }
    }

    fun countTimelineUnitFrom(fromTimelineUnit: TimelineBucketId, inclusive: Boolean = true): Int {
        // Counts buckets, not messages. With keys 3, 5 and 9, starting from 5 gives 2, or 1 when
        // not inclusive.
        return timeline.tailMap(fromTimelineUnit, inclusive).size
    }

    /**
     * Two-way merge that assumes both lists are already sorted by elapsedTime, so the result is
     * sorted too. When one side is empty, the other list itself is returned, not a copy.
     */
    private fun mergeMessages(
        publicMessages: List<ChatMessage>,
        privateMessages: List<ChatMessage>
    ): List<ChatMessage> {
        if (privateMessages.isEmpty()) return publicMessages
        if (publicMessages.isEmpty()) return privateMessages

        val merged = ArrayList<ChatMessage>(
            publicMessages.size + privateMessages.size
        )

        var i = 0 // publicMessages index
        var j = 0 // privateMessages index

        while (i < publicMessages.size && j < privateMessages.size) {
            // Using <= puts the public message first when both have the same elapsedTime.
            if (publicMessages[i].elapsedTime <= privateMessages[j].elapsedTime) {
                merged += publicMessages[i]
                i++
            } else {
                merged += privateMessages[j]
                j++
            }
        }

        if (i < publicMessages.size) {
            merged += publicMessages.subList(i, publicMessages.size)
        }

        if (j < privateMessages.size) {
            merged += privateMessages.subList(j, privateMessages.size)
        }

        return merged
    }

    fun addMessages(
        publicMessages: List<ChatMessage>,
        privateMessages: List<ChatMessage>
    ) {
        // Each group from groupBy keeps the merged order, so addedMessages.first() is the oldest
        // new message of its bucket.
        val messages: List<ChatMessage> = mergeMessages(publicMessages, privateMessages)

        /**
         * Normalize all incoming messages into the following structure:
         *
         * Map<Long, List<ChatMessage>>
         * where:
         *  - Long          → timeline bucket ID
         *  - List<...>     → messages for that bucket
         *
         * Since the input list may contain messages for different buckets in arbitrary order,
         * we pre-group them once so that each bucket is processed independently
         * before being merged into the destination timeline (`this.timeline`).
         *
         * This keeps the merge step simpler and avoids repeatedly iterating
         * over the whole input for every bucket.
         */
        val messagesPerBucketIndex: Map<Long, List<ChatMessage>> =
            messages.groupBy(ChatMessage::elapsedTimeTimelineUnit)

        /**
         * Add prepared new messages to this timeline.
         *
         * Bucket-level strategy:
         *  - If the bucket does not exist yet → create an empty list and insert all new messages.
         *  - If the bucket exists → choose between:
         *
         *  Fast-path:
         *    If the existing bucket is empty or the oldest message in the batch is not before
         *    the current bucket tail, append messages directly.
         *
         *  Slow-path:
         *    Otherwise combine old + new messages and sort by `elapsedTime`.
         *    Sorting is applied only when there are at least 2 messages to keep.
         *
         * Existing buckets are modified through their mutable list references,
         * so the `TreeMap` itself does not need re-insertion.
         */
        for ((bucketId, addedMessages) in messagesPerBucketIndex) {
            val destinationMessages = timeline[bucketId]
            if (destinationMessages == null) {
                // A new bucket gets its own mutable list, so later batches can append to it in
                // place.
                timeline[bucketId] = ArrayList<ChatMessage>(
                    /*initialCapacity=*/addedMessages.size
                ).apply {
                    addAll(addedMessages)
                }
            } else {
                // An equal elapsedTime counts as in order, so such messages go after the ones
                // already stored.
                if (destinationMessages.isEmpty() ||
                    addedMessages.first().elapsedTime >= destinationMessages.last().elapsedTime
                ) {
                    destinationMessages.addAll(addedMessages)
                } else {
                    destinationMessages.addAll(addedMessages)
                    if (destinationMessages.size > 1) {
                        // sortBy is stable, so messages with equal elapsedTime keep their
                        // existing-before-new order.
                        destinationMessages.sortBy { it.elapsedTime }
                    }
                }
            }
        }
    }

    /**
     * Returns all messages stored in the bucket for the given [timelineUnit].
     *
     * The returned list is a copy and modifying it does not affect internal storage.
     */
    fun getMessagesAt(timelineUnit: TimelineBucketId): List<ChatMessage> {
        // Copied so callers cannot change the stored bucket.
        return timeline[timelineUnit]?.toList() ?: emptyList()
    }

    /**
     * Returns all messages stored in buckets before [timelineUnit].
     *
     * The underlying headMap view is intentionally not exposed to the caller.
     * Instead, flattened history is returned as a fresh detached list.
     *
     * Use [pollMessagesBefore] when the caller needs both the flattened result
     * and removal of those buckets from the timeline.
     */
    fun getMessagesBefore(timelineUnit: TimelineBucketId, inclusive: Boolean = false): List<ChatMessage> {
        return timeline.headMap(timelineUnit, inclusive)
            .values
            .flatten()
    }

    /**
     * Removes **all messages** stored under the exact bucket [timelineUnit].
     *
     * This operation is targeted — only the bucket with the given key is removed.
     */
    fun pollMessagesAt(timelineUnit: TimelineBucketId): List<ChatMessage> {
        // Returns the removed bucket list itself rather than a copy.
        return timeline.remove(timelineUnit) ?: emptyList()
    }


    /**
     * Removes **all messages** stored before [timelineUnit], meaning all buckets with keys
     * *less* than the provided timeline position (or equal to it, when [inclusive] is true).
     *
     * The underlying map view is cleared via headMap(...).clear(), removing
     * those buckets from the backing map.
     */
    fun pollMessagesBefore(timelineUnit: TimelineBucketId, inclusive: Boolean = false): List<ChatMessage> {
        // The messages are flattened before clear() because the view empties along with the map.
        val beforeMapView = timeline.headMap(timelineUnit, inclusive)
        val removed = beforeMapView
            .values
            .flatten()
        beforeMapView.clear()
        return removed
    }

    /**
     * Returns messages from buckets in elapsed time range.
     * Bucket timestamp remains the preliminary filtering key, matching existing timeline storage.
     *
     * fromSecond: inclusive lower bound
     * toSecondExclusive: exclusive upper bound
     */
    fun getMessagesBetween(
        fromSecond: Double,
        toSecondExclusive: Double
    ): List<ChatMessage> {
        if (fromSecond >= toSecondExclusive) return emptyList()
        // Bounds truncate to buckets, so 0.5 s to 1.5 s maps to buckets 2 and 7. The upper bucket
        // is included because it may still hold messages before 1.5 s. Exact trimming happens
        // below.
        val fromTimelineUnit = fromSecond.inWholeTimelineUnit
        val toTimelineUnitExclusive =  toSecondExclusive.inWholeTimelineUnit
        val subMapView = timeline.subMap(
            /*fromKey=*/fromTimelineUnit,
            /*fromInclusive=*/true,
            /*toKey=*/toTimelineUnitExclusive,
            /*toInclusive=*/true
        )
        return subMapView.entries.fold(mutableListOf<ChatMessage>(), operation = { acc, (_, messages) ->
            acc.apply { addAll(messages) }
        }).let { messages ->
            val fromIndex = messages.indexOfFirst { it.elapsedTime >= fromSecond }
                .takeIf { it != -1 } ?: return emptyList()
            val lastIndex = messages.indexOfLast { it.elapsedTime < toSecondExclusive }
                .takeIf { it != -1 } ?: return emptyList()
            if (lastIndex < fromIndex) {
                emptyList()
            } else {
                messages.subList(fromIndex, lastIndex + 1).toList()
            }
        }
    }

    fun getMessagesBetween(
        fromTimelineUnit: TimelineBucketId,
        toTimelineUnitExclusive: TimelineBucketId
    ): List<ChatMessage> {
        // Unlike the Double overload, whole buckets are returned with no per-message trimming, and
        // the upper bucket is excluded.
        if (fromTimelineUnit >= toTimelineUnitExclusive) return emptyList()
        val subMapView = timeline.subMap(
            /*fromKey=*/fromTimelineUnit,
            /*fromInclusive=*/true,
            /*toKey=*/toTimelineUnitExclusive,
            /*toInclusive=*/false
        )
        return subMapView.entries.fold(mutableListOf<ChatMessage>(), operation = { acc, (_, messages) ->
            acc.apply { addAll(messages) }
        })
    }

    /**
     * Returns messages from buckets in timeline unit range [from, to),
     * and removes returned buckets from internal storage.
     *
     * Bucket timestamp remains the preliminary filtering key, matching existing storage.
     */
    fun pollMessagesBetween(
        fromTimelineUnit: TimelineBucketId,
        toTimelineUnitExclusive: TimelineBucketId
    ): List<ChatMessage> {
        if (fromTimelineUnit >= toTimelineUnitExclusive) return emptyList()

        /**
         * Take a live view of buckets in
         * [fromTimelineUnit .. toTimelineUnitExclusive) and collect messages from them.
         *
         * Important:
         * [subMapView] is only a view into the backing [timeline] map, not a snapshot.
         * After flattening its bucket lists into [messages], clear() removes those buckets
         * from the map itself.
         */
        val subMapView = timeline.subMap(
            /*fromKey=*/ fromTimelineUnit,
            /*fromInclusive=*/ true,
            /*toKey=*/ toTimelineUnitExclusive,
            /*toInclusive=*/ false
        )
        val messages = subMapView.entries.fold(mutableListOf<ChatMessage>(), operation = { acc, (_, messages) ->
            acc.apply { addAll(messages) }
        })
        // Clearing the view removes these buckets from the timeline. It runs after the fold, so
        // the returned list already holds their messages.
        subMapView.clear()
        return messages
    }

    /**
     * Removes all stored messages and buckets whose keys are **before** the given
     * [timelineUnit] (or equal to it, when [inclusive] is true), leaving only the later buckets.
     *
     * This is a cleanup utility for discarding historical timeline data.
     *
     * Example:
     * If this method is called with [timelineUnit] = X, all buckets `< X`
     * are permanently discarded, and the underlying [TreeMap] is updated via headMap(...).clear().
     *
     * This operation does not return any data.
     */
    fun clearBeforeTimelineUnit(timelineUnit: TimelineBucketId, inclusive: Boolean = false) {
        timeline.headMap(timelineUnit, inclusive)
            .clear()
    }
}
