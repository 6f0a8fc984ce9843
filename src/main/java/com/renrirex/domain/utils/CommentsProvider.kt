package com.renrirex.domain.utils

import kotlinx.coroutines.flow.StateFlow

/**
 * Threads are addressed either by a Long uuid or by a String container id, with overloads for
 * both.
 */
interface CommentsProvider {
    /**
     * Map of uuid to number of comments string
     */
    val commentCounts: StateFlow<Map<Long, String>>

    /**
     * Map of container id to whether comments are hidden (disabled) for that container.
     */
    val commentsHidden: StateFlow<Map<Long, Boolean>>

    suspend fun isSignedIn(): Boolean

    suspend fun areCommentsHidden(containerId: String): Boolean

    /**
     * The count comes back as a display string, not a number.
     */
    suspend fun getNumberOfComments(uuid: String): String

    /**
     * Not suspending, unlike getNumberOfComments. Counts are exposed through commentCounts keyed
     * by uuid.
     */
    fun loadNumberOfComments(uuid: Long)

    /**
     * Notifies the comment provider that a user is typing in a comments section.
     */
    fun notifyTyping(uuid: Long)

    /**
     * Notifies the comment provider that a user is typing in a comments section.
     */
    fun notifyTyping(containerId: String)

    /**
     * Posts a comment on the identified thread
     */
    suspend fun postComment(
        uuid: Long,
        content: String,
        url: String,
        title: String,
        description: String,
        thumbnailUrl: String,
    ): PostCommentResult

    /**
     * Posts a comment on the identified thread
     */
    suspend fun postComment(
        containerId: String,
        content: String,
        url: String,
        title: String,
        description: String,
        thumbnailUrl: String,
    ): PostCommentResult
}
