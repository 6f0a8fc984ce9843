/*
 * Persists the last engagement timestamp and the last channel and video ids in key-value storage
 * under fixed keys, acting as the repository that reads and writes them.
 */
package com.zendevia.datatracking.internal.commerce.engagement

import com.zendevia.datatracking.commerce.LastEngagementEventRepository
import com.zendevia.storage.KeyValueStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LastEngagementEventStore(
    private val keyValueStorage: KeyValueStorage
) : LastEngagementEventRepository {

    /**
     * Reads and writes of the timestamp switch to the IO dispatcher; an unset value reads as 0.
     */
    override suspend fun getLastEngagementEventMillis(): Long = withContext(Dispatchers.IO) {
        keyValueStorage.getLong(KEY_LAST_ENGAGEMENT_EVENT_MILLIS, 0)
    }

    /**
     * The id getters and setters call storage directly on the caller's dispatcher.
     */
    override suspend fun getLastChannelId(): String = keyValueStorage.getString(KEY_LAST_CHANNEL_ID_MILLIS, "")

    override suspend fun getLastVideoId(): String = keyValueStorage.getString(KEY_LAST_VIDEO_ID_MILLIS, "")

    override suspend fun saveLastEngagementEventMillis(lastEngagementEventMillis: Long) = withContext(Dispatchers.IO) {
        keyValueStorage.setValue(KEY_LAST_ENGAGEMENT_EVENT_MILLIS, lastEngagementEventMillis)
    }

    override suspend fun saveLastChannelId(lastChannelId: String) {
        keyValueStorage.setValue(KEY_LAST_CHANNEL_ID_MILLIS, lastChannelId)
    }

    override suspend fun saveLastVideoId(lastVideoId: String) {
        keyValueStorage.setValue(KEY_LAST_VIDEO_ID_MILLIS, lastVideoId)
    }

    /**
     * Key strings must stay unchanged, or values saved earlier can no longer be read back.
     */
    private companion object {
        const val KEY_LAST_CHANNEL_ID_MILLIS = "last_channel_id_millis"
        const val KEY_LAST_VIDEO_ID_MILLIS = "last_video_id_millis"
        const val KEY_LAST_ENGAGEMENT_EVENT_MILLIS = "last_engagement_event_millis"
    }
}
