package com.zendevia.datatracking.commerce

/** When the user last engaged, and with which video and channel. */
interface LastEngagementEventRepository {
    suspend fun getLastEngagementEventMillis(): Long
    suspend fun getLastChannelId(): String
    suspend fun getLastVideoId(): String
    suspend fun saveLastEngagementEventMillis(lastEngagementEventMillis: Long)
    suspend fun saveLastChannelId(lastChannelId: String)
    suspend fun saveLastVideoId(lastVideoId: String)
}
