/*
 * Builds the manage-passkeys screen state by combining the repository's passkey result with the
 * transient UI component state, and recomputes it whenever either one emits. Errors are split into
 * a reauthentication case and a generic failure. Successful loads carry the credentials together
 * with the holder's busy, message, instructions and pending-removal fields. The combined flow is
 * shared in the view-model scope and starts as Loading.
 */
package com.renrirex.myaccount.presentation.state.managepasskeys

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class ManagePasskeysStateProvider @Inject constructor(
    userRepository: UserRepository,
    viewModelScope: CoroutineScope,
    uiComponentStateHolder: ManagePasskeysUiComponentStateHolder,
) : StateProvider<ManagePasskeysState> {

    /**
     * combine waits until both sources have emitted once, and the holder's StateFlow always has a
     * value, so the repository flow decides the first emission; collection stops once the timeout
     * passes with no subscriber.
     */
    override val screenState: StateFlow<ManagePasskeysState> = combine(
        userRepository.passkeyManagementState,
        uiComponentStateHolder.screenState,
    ) { resultData, uiComponentState ->
        when (resultData) {
            is Result.Error -> {
                // A 403 means the user has to re-authenticate before managing passkeys
                val isPaswordReEnterError = (resultData.error as? ErrorEntity.ApiException)?.code == 403
                // Holder fields are not read here, so isBusy is false and any message or dialog
                // stays hidden while reauth is required.
                if (isPaswordReEnterError) {
                    ManagePasskeysState.Success(
                        credentials = emptyList(),
                        isBusy = false,
                        requiresReauth = true,
                    )
                } else {
                    ManagePasskeysState.Error
                }
            }

            Result.Loading -> ManagePasskeysState.Loading
            is Result.Success -> ManagePasskeysState.Success(
                credentials = resultData.data,
                isBusy = uiComponentState.isBusy,
                errorMessage = uiComponentState.message,
                removePasskeyInstructionsManagerName = uiComponentState.removePasskeyInstructionsManagerName,
                pendingRemoveCredentialId = uiComponentState.pendingRemoveCredentialId,
            )
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
        ManagePasskeysState.Loading,
    )
}
