/*
 * Reports the username the channel assigned and sends username changes through the dispatcher.
 * Incoming replies are compared with the stored username, and a successful update writes the
 * confirmed name back to that same storage, so the next reply is compared against it.
 */
package com.zendevia.channelconn.internal.username

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.internal.LivestreamMessageDispatcher
import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.internal.SendFailure
import com.zendevia.channelconn.internal.SendNoConnection
import com.zendevia.channelconn.internal.SendSuccess
import com.zendevia.channelconn.internal.SendTimeout
import com.zendevia.channelconn.username.LivestreamUsername
import com.zendevia.channelconn.username.LivestreamUsernameDataSource
import com.zendevia.channelconn.username.LivestreamUsernameStorage
import com.zendevia.channelconn.username.LivestreamUsernameUpdateResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The join reply's "username" is the one the channel gave this viewer (isSame: the one asked for
 * at connect, from [usernameStorage]); an "update_username" push changes it, and the new one is
 * kept in the storage as the viewer's own.
 */
internal class LivestreamUsernameDataSourceImpl(
    messageObservable: MessageObservable,
    private val messageDispatcher: LivestreamMessageDispatcher,
    private val usernameStorage: LivestreamUsernameStorage,
) : LivestreamUsernameDataSource {

    override val usernameEventFlow: Flow<LivestreamUsername> = messageObservable.messageFlow.mapNotNull {
        val username = it.payload["username"] as? String
        if (it.eventType == "phx_reply" && it.status != "error" && username != null) {
            val requested = usernameStorage.getUsername()
            // isSame is true when nothing was requested or the channel kept the request; e.g.
            // stored "anna" and reply "anna2" give isSame false with errorUsername "anna".
            LivestreamUsername(username = username, errorUsername = requested, isSame = requested == null || requested == username)
        } else null
    }

    override suspend fun updateUsername(username: String): LivestreamUsernameUpdateResult =
        when (val result = messageDispatcher.sendMessage(LivestreamMessage("update_username", mapOf("username" to username), null))) {
            is SendSuccess -> {
                // The reply may carry a different name than the one requested; without a
                // "username" in it, the requested name is taken as given.
                val newUsername = result.response.payload["username"] as? String ?: username
                // Storage is written only on success, so a failed update leaves the previous name
                // and flags as they were.
                usernameStorage.setUsername(newUsername)
                usernameStorage.markCustomizedUsername(true)
                usernameStorage.setUpdateUsernameByUser(true)
                LivestreamUsernameUpdateResult.Success(newUsername)
            }
            // Each send outcome maps to one update result, and a failure keeps its cause.
            SendNoConnection -> LivestreamUsernameUpdateResult.Failure.NoConnection
            SendTimeout -> LivestreamUsernameUpdateResult.Failure.TimeOut
            is SendFailure -> LivestreamUsernameUpdateResult.Failure.UnknownError(result.cause)
        }
}
