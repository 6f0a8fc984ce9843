package com.zendevia.player.pager.livestreamplayer.internal.replay.widget.username.data

import com.zendevia.channelconn.username.LivestreamUsername
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UpdateUsernameResult
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * This repository completely disables required to choose username before replay.
 * [updateUsername], [usernameStateFlow], [usernameEventStateFlow], [destroy]
 * in fact, are no-op, with very little exception.
 */
internal class UsernameRepositoryImpl : UsernameRepository {
    /**
     * Both flows start at null, and nothing here ever changes them.
     */
    override val usernameEventStateFlow: StateFlow<LivestreamUsername?> =
        MutableStateFlow(null)
    override val usernameStateFlow: StateFlow<String?> =
        MutableStateFlow<String?>(null)

    /**
     * Always succeeds without storing the name, so usernameStateFlow keeps emitting null.
     */
    override suspend fun updateUsername(username: String): UpdateUsernameResult {
        return UpdateUsernameResult.Success
    }

    override fun destroy() {}
}
