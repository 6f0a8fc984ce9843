/*
 * Hands the comments SDK's startup to ViafouraService.
 */
package com.renrirex.selrivik.presentation.initializer

import com.renrirex.data.service.ViafouraService
import com.renrirex.domain.initializer.SelriVikInitializer
import javax.inject.Inject

/** Starts the comments SDK. */
class ViafouraInitializer @Inject constructor(
    private val viafouraService: ViafouraService,
) : SelriVikInitializer {
    override fun initialize() {
        // This initializer only triggers startup; all SDK setup happens inside the service.
        viafouraService.initializeSDK()
    }
}
