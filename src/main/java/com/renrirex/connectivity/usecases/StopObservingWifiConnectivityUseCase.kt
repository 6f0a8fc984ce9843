/*
 * Asks the connectivity service to stop observing; unlike the start use case, it needs no context.
 */
package com.renrirex.connectivity.usecases

import com.renrirex.connectivity.services.ConnectivityService
import javax.inject.Inject

class StopObservingWifiConnectivityUseCase @Inject constructor(
    private val connectivityService: ConnectivityService
) {
    operator fun invoke() {
        connectivityService.stopObservingWifiConnectivity()
    }

}
