/*
 * Holds the chat name and its edit dialog as one state flow. Two collectors started at creation
 * copy the repository's name and the editable/hidden config into that state. The dialog handlers
 * rewrite only the dialog part, through updateDialog. Saving runs the use case on the view model's
 * scope and maps its result back into the dialog part.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.username.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UpdateUsernameObserver
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.usecase.UpdateUsernameUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The viewer's chat name and its update dialog: open, edit, save through [UpdateUsernameUseCase], cancel. */
internal class UpdateUsernameViewModel(
    private val usernameRepository: UsernameRepository,
    private val updateUsernameUseCase: UpdateUsernameUseCase,
) : ViewModel() {

    /**
     * The label starts visible and stays so until the first config arrives.
     */
    data class UiState(val isVisible: Boolean = true, val username: String? = null, val dialogState: DialogState = DialogState()) {
        data class DialogState(
            val isVisible: Boolean = false,
            val currentUsername: String = "",
            val errorMessage: String? = null,
            val isSaveEnabled: Boolean = false,
        )
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState

    init {
        viewModelScope.launch {
            usernameRepository.usernameStateFlow.collect { username -> _uiState.update { it.copy(username = username) } }
        }
        viewModelScope.launch {
            UpdateUsernameObserver.updateUsernameConfigFlow.collect { config ->
                _uiState.update { it.copy(isVisible = config.isEditable && !config.isHidden) }
            }
        }
    }

    fun onUpdateClicked() = updateDialog {
        UiState.DialogState(isVisible = true, currentUsername = _uiState.value.username.orEmpty(), isSaveEnabled = false)
    }

    /**
     * With a shown name of ann, typing ann or only spaces keeps save off, while typing bob turns
     * it on. Every edit clears the last error.
     */
    fun onUsernameTextChanged(text: String) = updateDialog {
        it.copy(currentUsername = text, errorMessage = null, isSaveEnabled = text.isNotBlank() && text != _uiState.value.username)
    }

    fun onSaveClicked() {
        // Read before launching, so edits made while the request runs do not change what is saved.
        val newUsername = _uiState.value.dialogState.currentUsername
        // Save stays off while the request runs, which stops a second tap from sending it twice;
        // only a server error turns it back on.
        updateDialog { it.copy(isSaveEnabled = false) }
        viewModelScope.launch {
            when (val result = updateUsernameUseCase(newUsername)) {
                UpdateUsernameUseCase.Result.Success -> updateDialog { UiState.DialogState() }
                UpdateUsernameUseCase.Result.Failed.EmptyUsernameError -> updateDialog { it.copy(errorMessage = "") }
                is UpdateUsernameUseCase.Result.Failed.ServerError ->
                    updateDialog { it.copy(errorMessage = result.errorMessage, isSaveEnabled = true) }
            }
        }
    }

    fun onDialogCancelClicked() = updateDialog { UiState.DialogState() }

    private fun updateDialog(change: (UiState.DialogState) -> UiState.DialogState) {
        // update retries the change if another write lands first, so a collector's copy and a
        // dialog edit cannot overwrite each other.
        _uiState.update { it.copy(dialogState = change(it.dialogState)) }
    }
}
