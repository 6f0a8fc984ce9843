/*
 * Use case whose invocation shuts down the cast service through its deinit call.
 */
package com.renrirex.cast.usecases

import com.renrirex.cast.services.CastService

import javax.inject.Inject

class CastDeInitializerUseCase @Inject constructor(private val castService: CastService) {
    operator fun invoke() {

        castService.deinit()

    }
}
