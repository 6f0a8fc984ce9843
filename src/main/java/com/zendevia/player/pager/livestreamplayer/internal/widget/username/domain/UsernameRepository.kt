package com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain

import com.zendevia.channelconn.username.LivestreamUsername
import kotlinx.coroutines.flow.StateFlow

/** The viewer's chat username in a stream: the one the stream sent, the one shown, and its update. */
internal interface UsernameRepository {
    val usernameEventStateFlow: StateFlow<LivestreamUsername?>

    val usernameStateFlow: StateFlow<String?>

    suspend fun updateUsername(username: String): UpdateUsernameResult

    fun destroy()
}
