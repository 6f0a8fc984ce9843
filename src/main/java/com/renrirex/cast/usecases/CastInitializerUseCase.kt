/*
 * Use case that passes a framework CastContext to the cast service so it can initialize its SDK.
 */
package com.renrirex.cast.usecases

import com.renrirex.cast.services.CastService
import com.google.android.gms.cast.framework.CastContext

import javax.inject.Inject

class CastInitializerUseCase @Inject constructor(private val castService: CastService) {
    operator fun invoke(context: CastContext) {

        castService.initializeSDK(context)

    }
}
