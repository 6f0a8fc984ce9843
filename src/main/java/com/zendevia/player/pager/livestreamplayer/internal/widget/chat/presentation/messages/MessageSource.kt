package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages

import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessagesView.MessageItem
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Source for message items.
 *
 * Manages a cached list of messages and provides thread-safe operations for adding, recovering,
 * removing, and clearing message items.
 */
internal class MessageSource {

    companion object {
        private const val MAX_MESSAGE_COUNT = 20000
    }

    /**
     * Mutex to ensure thread-safe operations.
     */
    private val mutex = Mutex()

    /**
     * Internal list of message items.
     * Used to store and manage message items internally.
     */
    private val internalList = ArrayList<MessageItem>()

    /**
     * Cached read-only list of message items.
     * Provides a cached copy of the internal list for read operations.
     */
    private var cachedMessages: List<MessageItem> = emptyList()

    /**
     * Updates the cached message list with the latest data from the internal list.
     */
    private fun updateCache() {
        // A fresh copy is published on every change, so a list returned by getMessages is never
        // mutated afterwards.
        cachedMessages = ArrayList(internalList)
    }

    /**
     * Thread-safe way to append message items, dropping the oldest ones beyond the maximum count.
     */
    suspend fun appendMessageList(newList: List<MessageItem>) = mutex.withLock {
        internalList.addAll(newList)
        // Drops from the front, the oldest end: 19,990 held plus 30 new gives overflow 20, leaving
        // 20,000.
        if (internalList.size > MAX_MESSAGE_COUNT) {
            val overflow = internalList.size - MAX_MESSAGE_COUNT
            internalList.subList(0, overflow).clear()
        }
        updateCache()
    }

    /**
     * Thread-safe way to clear the message list and append a new list.
     */
    suspend fun clearAndAppend(newList: List<MessageItem>) = mutex.withLock {
        internalList.clear()
        internalList.addAll(newList)
        updateCache()
    }

    /**
     * Gets the current list of messages.
     *
     * @return The cached list of message items.
     */
    val messages: List<MessageItem>
        get() = cachedMessages

    /**
     * Thread-safe way to insert message items at the top of the list.
     */
    suspend fun insertMessageList(newList: List<MessageItem>) = mutex.withLock {
        internalList.addAll(0, newList)
        updateCache()
    }

    /**
     * Thread-safe way to recover a message item and insert it at the correct position.
     */
    suspend fun recoverMessage(message: MessageItem) = mutex.withLock {
        // Inserts before the first item with a strictly later elapsedTime, so ties land after
        // existing items. This keeps the order only if the list is already sorted by elapsedTime.
        val indexToInsert =
            internalList.indexOfFirst {
                it.elapsedTime > message.elapsedTime
            }
        if (indexToInsert == -1) {
            internalList.add(message)
        } else {
            internalList.add(indexToInsert, message)
        }
        updateCache()
    }

    /**
     * Thread-safe way to remove a message item by its ID.
     */
    suspend fun removeMessageById(id: String) = mutex.withLock {
        // Removes only the first match. The cache is rebuilt even when no item has this ID.
        val messageToRemove = internalList.find { it.id == id }
        messageToRemove?.let {
            internalList.remove(it)
        }
        updateCache()
    }
}
