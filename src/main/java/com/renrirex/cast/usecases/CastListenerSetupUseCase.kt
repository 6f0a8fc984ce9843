/*
 * Use case whose invocation asks the cast service to register its cast listener.
 */
package com.renrirex.cast.usecases

import com.renrirex.cast.services.CastService

import javax.inject.Inject

class CastListenerSetupUseCase @Inject constructor(private val castService: CastService) {
    operator fun invoke() {

        castService.setupCastListener()

    }
}
