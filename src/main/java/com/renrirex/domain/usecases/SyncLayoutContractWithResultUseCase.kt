/*
 * Suspending counterpart of the layout sync that waits for the repository and hands its Result to
 * the caller.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.LayoutContractsRepository
import javax.inject.Inject

class SyncLayoutContractWithResultUseCase @Inject constructor(
    private val layoutContracts: LayoutContractsRepository
) {
    suspend operator fun invoke(): Result<Unit> {
        return layoutContracts.syncLayoutContractWithResult()
    }
}
