/*
 * Starts a layout contract sync on the injected IO dispatcher and returns at once, with no result.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.di.Dispatcher
import com.renrirex.domain.di.DispatcherType
import com.renrirex.domain.repositories.LayoutContractsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SyncLayoutContractUseCase @Inject constructor(
    private val layoutContracts: LayoutContractsRepository,
    @Dispatcher(DispatcherType.IO) private val dispatcher: CoroutineDispatcher
) {

    operator fun invoke() {
        // GlobalScope binds the job to no caller, so it is not cancelled along with whoever
        // invoked it.
        GlobalScope.launch(dispatcher) {
            layoutContracts.syncLayoutContract()
        }
    }
}
