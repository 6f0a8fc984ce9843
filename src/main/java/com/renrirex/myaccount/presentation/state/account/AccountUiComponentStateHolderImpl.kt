/*
 * Holds the editable account fields and the membership in two MutableStateFlows that start as null
 * and exposes only read-only views of them.
 */
package com.renrirex.myaccount.presentation.state.account

import com.renrirex.domain.models.Membership
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AccountUiComponentStateHolderImpl @Inject constructor() : AccountUiComponentStateHolder {

    private val _screenState: MutableStateFlow<AccountState.UiComponentState?> =
        MutableStateFlow(null)
    private val _membership: MutableStateFlow<Membership?> = MutableStateFlow(null)

    override val screenState: StateFlow<AccountState.UiComponentState?> =
        _screenState.asStateFlow()

    override val membership: StateFlow<Membership?> = _membership.asStateFlow()

    /**
     * Replaces the whole value. StateFlow drops a value equal to the current one, so updating with
     * an equal state emits nothing to collectors.
     */
    override fun update(state: AccountState.UiComponentState) {
        _screenState.value = state
    }

    override fun updateMembership(membership: Membership?) {
        _membership.value = membership
    }
}
