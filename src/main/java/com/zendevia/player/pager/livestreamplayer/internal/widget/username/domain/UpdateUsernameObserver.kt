package com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain

import com.zendevia.player.pager.livestreamplayer.Livestream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Observes to username updates and provides consumers
 */
internal object UpdateUsernameObserver {

    /**
     * Process-wide state held by a singleton. New collectors get the latest value at once, and a
     * value equal to the current one is not emitted again.
     */
    private val _updateUsernameFlow = MutableStateFlow(UsernameState())
    val updateUsernameFlow: StateFlow<UsernameState> = _updateUsernameFlow
    private val _updateUsernameConfigFlow = MutableStateFlow(UsernameConfigState())
    val updateUsernameConfigFlow: StateFlow<UsernameConfigState> = _updateUsernameConfigFlow

    /**
     * Called when the username is updated.
     *
     * @param username The new username.
     */
    fun notifyUpdateUsername(username: String?) {
        // isCustomize becomes true on every call, even when username is null.
        _updateUsernameFlow.value = _updateUsernameFlow.value.copy(username = username, isCustomize = true)
    }

    /**
     * Called when the username configuration is updated.
     *
     * @param config The username configuration.
     */
    fun notifyUpdateUsernameConfig(config: Livestream.UsernameConfiguration) {
        // Only the editable and hidden flags come from the config. Any other fields of the state
        // are kept by copy.
        _updateUsernameConfigFlow.value = _updateUsernameConfigFlow.value.copy(
            isEditable = config.isEditable,
            isHidden = config.isHidden
        )
    }
}
