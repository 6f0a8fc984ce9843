/*
 * Contract for shared editable field and membership state, where null means nothing has been set
 * yet.
 */
package com.renrirex.myaccount.presentation.state.account

import com.renrirex.domain.models.Membership
import kotlinx.coroutines.flow.StateFlow

interface AccountUiComponentStateHolder {
    val screenState: StateFlow<AccountState.UiComponentState?>

    fun update(state: AccountState.UiComponentState)

    val membership: StateFlow<Membership?>

    fun updateMembership(membership: Membership?)
}
