/*
 * Builds the account screen's state by combining the account result, the editable field state,
 * login status, the premium flag, two consent flags from the auth data store and the membership. A
 * loading or failed account maps straight to Loading or Error, and a successful one gives Success.
 * The holder's field state is shared and mutable: the first success writes fields built from the
 * account back into it. After that, its non-null value is used instead of the account's values.
 */
package com.renrirex.myaccount.presentation.state.account

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.UserAccount
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.domain.usecases.ObserveIsUserLoggedInUseCase
import com.renrirex.domain.utils.combine
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class AccountStateProvider @Inject constructor(
    userRepository: UserRepository,
    uiComponentStateHolder: AccountUiComponentStateHolder,
    viewModelScope: CoroutineScope,
    observeIsUserLoggedIn: ObserveIsUserLoggedInUseCase,
    authDataStore: AuthDataStore,
) : StateProvider<AccountState> {

    /**
     * The flow runs only while collected. It stays alive for
     * Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS after the last subscriber leaves and reports
     * Loading until the first combined value arrives.
     */
    override val screenState: StateFlow<AccountState> =
        combine(
            userRepository.account,
            uiComponentStateHolder.screenState,
            observeIsUserLoggedIn(),
            userRepository.isPremium,
            authDataStore.gbnGamificationConsent,
            authDataStore.gbnLeaderboardConsent,
            uiComponentStateHolder.membership,
        ) { account, uiComponentState, isLoggedIn, isPremium, isGbnGamificationConsentAccepted, isGbnLeaderboardConsentAccepted, membership ->
            when (account) {
                is Result.Error -> AccountState.Error
                is Result.Loading -> AccountState.Loading
                is Result.Success -> {
                    // Writing the seeded state into the holder makes its screenState emit, so
                    // combine runs once more. On that pass the value is no longer null, so the
                    // existing state is used and no second seeding happens.
                    val userAccount = account.data as UserAccount
                    // Seed the editable fields from the account when no UI state exists yet
                    val uiState = uiComponentState ?: AccountState.UiComponentState(
                        AccountState.Field.FirstName(userAccount.user.userName?.firstName ?: ""),
                        AccountState.Field.LastName(userAccount.user.userName?.lastName ?: ""),
                        AccountState.Field.Email(userAccount.user.email ?: ""),
                    ).also { newState ->
                        uiComponentStateHolder.update(newState)
                    }

                    // The original values always come from the latest account, while the fields
                    // may hold edits. For example, a FirstName field of "Ann" is compared with an
                    // original of "Anna". A missing name part or email becomes an empty string in
                    // both.
                    AccountState.Success(
                        uiComponentState = uiState,
                        isUserLoggedIn = isLoggedIn,
                        isPremiumUser = isPremium,
                        gamificationConsent = isGbnGamificationConsentAccepted,
                        leaderboardConsent = isGbnLeaderboardConsentAccepted,
                        originalFirstName = userAccount.user.userName?.firstName ?: "",
                        originalLastName = userAccount.user.userName?.lastName ?: "",
                        originalEmail = userAccount.user.email ?: "",
                        membership = membership,
                    )
                }
                else -> AccountState.Error
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
            initialValue = AccountState.Loading,
        )
}
