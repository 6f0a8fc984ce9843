package com.renrirex.myaccount.presentation.events.handlers

import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysUiComponentStateHolder
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

/**
 * Executes the actual removal of a passkey and shows the device-specific
 * Passkey Manager instructions dialog until it has been shown once.
 * Flow obtainment, request submission, loading-state updates, and persisting
 * that the dialog has been shown are all handled here.
 */
class PasskeyRemovalExecutor @Inject constructor(
    private val userRepository: UserRepository,
    private val authDataStore: AuthDataStore,
    private val uiComponentStateHolder: ManagePasskeysUiComponentStateHolder,
) {
    suspend fun execute(credentialId: String) {
        // Resolve the label for the credential being removed from the current
        // view state so the instructions dialog (if shown) names it correctly.
        val credentialLabel =
            (userRepository.passkeyManagementState.value as? Result.Success)
                ?.data
                ?.find { it.credentialId == credentialId }
                ?.displayName
                ?.takeIf { it.isNotBlank() }
                ?: "your device's Passkey Manager"

        // Loading covers both creating the flow and submitting the removal.
        uiComponentStateHolder.update(isSubmitting = true)

        // If the settings flow cannot be created, the removal is not submitted. Loading is still
        // cleared, and the dialog is shown only when the removal succeeds.
        val flowResult = userRepository.createSettingsFlow()
        val removalResult = (flowResult as? Result.Success)?.data?.let { flow ->
            userRepository.submitPasskeyRemoval(
                flow = flow,
                credentialId = credentialId,
            )
        }

        uiComponentStateHolder.update(isSubmitting = false)

        if (removalResult !is Result.Success) return

        // Show the device-specific Passkey Manager instructions unless they have
        // already been shown; this happens only after a successful removal.
        val hasShown = authDataStore.hasShownRemovePasskeyInstructions.firstOrNull()
        // A null value (the store emitted nothing) is treated the same as false, so the dialog is
        // still shown.
        if (hasShown != true) {
            uiComponentStateHolder.showRemovePasskeyInstructions(credentialLabel)
            // The flag is written only after the dialog is requested, so later removals skip it.
            authDataStore.setHasShownRemovePasskeyInstructions(true)
        }
    }
}
