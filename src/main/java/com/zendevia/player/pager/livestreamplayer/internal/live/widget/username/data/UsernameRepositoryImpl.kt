/*
 * Keeps the current livestream username as state flows for the UI and forwards username changes to
 * the data source. Username events from the data source are shared on a main-thread scope, and a
 * successful update stores the confirmed name locally, which then overrides event usernames.
 * Calling destroy stops both shared flows.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.widget.username.data

import com.zendevia.channelconn.username.LivestreamUsernameDataSource
import com.zendevia.channelconn.username.LivestreamUsernameUpdateResult
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UpdateUsernameResult
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn

internal class UsernameRepositoryImpl(
    private val livestreamId: String,
    private val livestreamUsernameDataSource: LivestreamUsernameDataSource,
    private val logger: LivestreamLogger
) : UsernameRepository {
    /**
     * The SupervisorJob keeps a failure in one shared flow from cancelling the other, and the
     * scope lives until destroy is called.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Eagerly starts collecting at construction, so the latest event is held even before anyone
     * subscribes, and null means no event has arrived yet.
     */
    override val usernameEventStateFlow = livestreamUsernameDataSource.usernameEventFlow.stateIn(
        uiScope,
        SharingStarted.Eagerly,
        null
    )

    /**
     * Holds the name confirmed by the last successful update, and is null until then. The combine
     * below emits only once both sources have a value, so the result stays null until the first
     * non-null event, even after a local update.
     */
    private val _usernameStateFlow = MutableStateFlow<String?>(null)

    // A locally updated username takes precedence over the one from the event stream
    override val usernameStateFlow = combine(
        _usernameStateFlow,
        usernameEventStateFlow.filterNotNull()
    ) { username, usernameEvent ->
        username ?: usernameEvent.username
    }.stateIn(uiScope, SharingStarted.Lazily, null)

    override fun destroy() {
        // Cancelling stops both sharing coroutines, so the flows keep their last value but no
        // longer change.
        uiScope.cancel()
    }

    /**
     * Maps the data source's result to the domain result and logs each outcome with the livestream
     * id.
     */
    override suspend fun updateUsername(username: String): UpdateUsernameResult {
        return when (val result = livestreamUsernameDataSource.updateUsername(username)) {
            is LivestreamUsernameUpdateResult.Success -> {
                logger.v("$livestreamId - Username updated - ${result.newUsername}")
                // Nothing in this class resets this to null, so after one success, later event
                // usernames are no longer shown.
                _usernameStateFlow.value = result.newUsername
                UpdateUsernameResult.Success
            }

            LivestreamUsernameUpdateResult.Failure.NoConnection -> {
                logger.e("$livestreamId - Error updating username - No connection")
                UpdateUsernameResult.Failed("No connection")
            }

            is LivestreamUsernameUpdateResult.Failure.UnknownError -> {
                logger.e("$livestreamId - Error updating username - Unknown error ${result.cause}")
                // The unknown-error cause is passed through unchanged as the failure message.
                UpdateUsernameResult.Failed(result.cause)
            }

            LivestreamUsernameUpdateResult.Failure.TimeOut -> {
                logger.e("$livestreamId - Error updating username - TimeOut")
                UpdateUsernameResult.Failed("TimeOut")
            }
        }
    }
}
