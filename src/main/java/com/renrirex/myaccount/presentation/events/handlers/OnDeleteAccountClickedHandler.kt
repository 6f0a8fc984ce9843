/*
 * Handles the delete-account event by marking the screen as deleting, running the deletion use
 * case in the injected coroutine scope and writing the outcome back into the shared state holder.
 * Each state change copies the holder's current screen state, so nothing is written while that
 * state is null.
 */
package com.renrirex.myaccount.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.usecases.DeleteAccountUseCase
import com.renrirex.myaccount.presentation.events.OnDeleteAccountClicked
import com.renrirex.myaccount.presentation.state.account.AccountUiComponentStateHolder
import com.renrirex.myaccount.presentation.state.account.UiError

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnDeleteAccountClickedHandler @Inject constructor(
	private val deleteAccount: DeleteAccountUseCase,
	private val viewModelScope: CoroutineScope,
	private val uiComponentStateHolder: AccountUiComponentStateHolder,
) : EventHandler {

	override fun handle(event: Event) {
		// Any other event type returns here without touching state.
		if (event !is OnDeleteAccountClicked) return

		// Set before launching so the UI can show progress while the request runs; skipped if no
		// screen state exists yet.
		uiComponentStateHolder.screenState.value?.let { uiComponentStateHolder.update(it.copy(isDeletingAccount = true)) }

		viewModelScope.launch {
			// Failure sets DeleteAccountFailed and clears the flag; success only clears the flag.
			when (val result = deleteAccount.invoke()) {
				is Result.Error -> {
					uiComponentStateHolder.screenState.value?.let {
						uiComponentStateHolder.update(it.copy(error = UiError.DeleteAccountFailed, isDeletingAccount = false))
					}
				}
				is Result.Success -> uiComponentStateHolder.screenState.value?.let { uiComponentStateHolder.update(it.copy(isDeletingAccount = false)) }
				// Loading changes nothing, so isDeletingAccount stays true in that case.
				Result.Loading -> Unit
			}
		}
	}
}
