/*
 * Runs a password gate for one item, shown in one embed instance. The state starts as Unlocked if
 * the repository already lists the id, or else as Locked with that instance's current
 * picture-in-picture flag. Two coroutines keep the state current: one switches to Unlocked when
 * the id shows up in the repository's unlocked set, and the other rebuilds Locked with each new
 * pip flag. onEnterClicked moves from Checking to the repository's answer.
 */
package com.zendevia.player.common.widget.gateway.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.widget.gateway.domain.GatewayRepository
import com.zendevia.player.common.widget.gateway.domain.model.GatewayUnlockResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class GatewayViewModel(
    private val embedInstanceId: String,
    private val id: String,
    private val repository: GatewayRepository,
    private val pipObservable: PipObservable
) : ViewModel() {
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(
        if(repository.isUnlocked(id)) {
            UiState.Unlocked(wasUnlockedBefore = true)
        } else {
            UiState.Locked(pipObservable.isInPipMode(embedInstanceId))
        }
    )
    val uiState: StateFlow<UiState> = _uiState

    init {
        viewModelScope.launch {
            repository.unlockedIdsStateFlow.collectLatest { unlocked ->
                if(id in unlocked) {
                    _uiState.value = UiState.Unlocked(wasUnlockedBefore = true)
                }
            }
        }
        viewModelScope.launch {
            pipObservable.isInPipModeStateFlow.collectLatest { isPip ->
                if (pipObservable.embedInstanceId != embedInstanceId) return@collectLatest
                _uiState.update {
                    when (it) {
                        UiState.Checking,
                        UiState.Error.UnknownError,
                        UiState.Error.WrongPassword,
                        is UiState.Locked -> {
                            // A pip change during Checking or after an error resets the state to
                            // Locked. A pending unlock call still writes its result afterwards.
                            UiState.Locked(isPip)
                        }
                        is UiState.Unlocked -> it
                    }
                }
            }
        }
    }

    /**
     * Only an empty string is rejected locally, and any other input is sent to the repository.
     */
    private fun validatePassword(password: String) = password.isNotEmpty()

    fun onEnterClicked(password: String) {
        val isPasswordValid = validatePassword(password)

        if(!isPasswordValid) {
            _uiState.value = UiState.Error.WrongPassword
            return
        }

        _uiState.value = UiState.Checking
        viewModelScope.launch {
            _uiState.value = when(repository.unlockGateway(id, password)) {
                is GatewayUnlockResult.Error.UnknownError -> UiState.Error.UnknownError
                GatewayUnlockResult.Error.WrongPassword -> UiState.Error.WrongPassword
                // false marks an unlock made by this entry, while true marks one found in the
                // repository.
                GatewayUnlockResult.Unlocked -> UiState.Unlocked(wasUnlockedBefore = false)
            }
        }
    }

    sealed interface UiState {
        data class Locked(val isPip: Boolean) : UiState
        object Checking : UiState
        sealed interface Error : UiState {
            object WrongPassword : Error
            object UnknownError : Error
        }
        data class Unlocked (val wasUnlockedBefore: Boolean) : UiState
    }
}
