/*
 * Contract for network watching: start with a context, read the connection type from a StateFlow,
 * then stop observing.
 */
package com.renrirex.connectivity.services

import android.content.Context
import com.renrirex.domain.utils.ConnectionType
import kotlinx.coroutines.flow.StateFlow

interface ConnectivityService {

    val connectionType: StateFlow<ConnectionType>

    fun startObservingConnectivityState(context: Context)

    fun stopObservingWifiConnectivity()
}
