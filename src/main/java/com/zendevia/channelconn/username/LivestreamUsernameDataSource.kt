package com.zendevia.channelconn.username

import kotlinx.coroutines.flow.Flow

/** The chat username the channel gave this viewer, and changing it. */
interface LivestreamUsernameDataSource {
    val usernameEventFlow: Flow<LivestreamUsername>

    suspend fun updateUsername(username: String): LivestreamUsernameUpdateResult
}
