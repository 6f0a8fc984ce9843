/*
 * Asks the connectivity service to start observing connectivity state, passing along the caller's
 * context, which the matching stop call does not need.
 */
package com.renrirex.connectivity.usecases

import android.content.Context
import com.renrirex.connectivity.services.ConnectivityService
import javax.inject.Inject

class StartObservingWifiConnectivityUseCase @Inject constructor(
    private val connectivityService: ConnectivityService
) {
    operator fun invoke(context: Context) {
        connectivityService.startObservingConnectivityState(context)
    }

}
