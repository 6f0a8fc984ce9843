/*
 * Contract for a holder that exposes its current paging state as a StateFlow and takes new states
 * through updatePagingState.
 */
package com.renrirex.domain.models

import kotlinx.coroutines.flow.StateFlow

interface PagingStateUpdater {
    val pagingState: StateFlow<PagingState>

    fun updatePagingState(state: PagingState)

    /**
     * Sealed, so a when over these four states needs no else branch.
     */
    sealed interface PagingState {
        data object None : PagingState
        data object Loading : PagingState
        data object Error : PagingState
        data object Success : PagingState
    }
}
