/*
 * Launches a sections sync on the injected IO dispatcher without suspending the caller or
 * reporting success or failure.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.di.Dispatcher
import com.renrirex.domain.di.DispatcherType
import com.renrirex.domain.repositories.SectionsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SyncSectionsUseCase @Inject constructor(
    private val sectionsRepository: SectionsRepository,
    @Dispatcher(DispatcherType.IO) private val dispatcher: CoroutineDispatcher
) {

    operator fun invoke() {
        // GlobalScope means the job is not cancelled with the caller's scope.
        GlobalScope.launch(dispatcher) {
            sectionsRepository.syncSections()
        }
    }
}
