/*
 * Builds the screen state by combining the repository's layout-data result with the user-name
 * flow, mapping Loading, Error and Success onto the matching screen state, and shares it as a
 * StateFlow in the given scope.
 */
package com.renrirex.myGBN.screens.saved.state

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.GBNSavedRepository
import com.renrirex.domain.usecases.GetUserNameUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

internal class GBNSavedStateProvider @Inject constructor(
    gbnSavedRepository: GBNSavedRepository,
    getUserName: GetUserNameUseCase,
    viewModelScope: CoroutineScope,
) : StateProvider<GBNSavedState> {

    /**
     * combine emits only after both flows have produced a value, then again on each new value from
     * either; the name never changes which state is chosen. Success gets a fresh Result.Success
     * around the same data. stateIn starts as Loading and keeps the upstream running for the
     * timeout constant after the last subscriber leaves.
     */
    override val screenState: StateFlow<GBNSavedState> = combine(
        gbnSavedRepository.savedArticlesLayoutData,
        getUserName.invoke(),
    ) { result, name ->
        when (result) {
            is Result.Loading -> GBNSavedState.Loading
            is Result.Error -> GBNSavedState.Error
            is Result.Success -> GBNSavedState.Success(Result.Success(result.data), name)
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS), GBNSavedState.Loading)
}
