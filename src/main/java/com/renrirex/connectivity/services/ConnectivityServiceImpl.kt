/*
 * Tracks the device's internet connection by registering a ConnectivityManager callback for
 * networks with the INTERNET capability and mirroring its events into a StateFlow that starts as
 * DISCONNECTED. startObservingConnectivityState must run before stopObservingWifiConnectivity,
 * because the manager is a lateinit property set only on start. Each start replaces the stored
 * callback, so only the most recent one can later be unregistered.
 */
package com.renrirex.connectivity.services

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.renrirex.domain.utils.ConnectionType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal class ConnectivityServiceImpl @Inject constructor() : ConnectivityService {

    private val _connectionType = MutableStateFlow(ConnectionType.DISCONNECTED)
    override val connectionType = _connectionType.asStateFlow()

    private lateinit var connectivityManager: ConnectivityManager

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun startObservingConnectivityState(context: Context) {
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCallback = object :
            ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // A network that is neither Wi-Fi nor cellular, or whose capabilities come back
                // null, leaves the current value unchanged.
                connectivityManager.getNetworkCapabilities(network)?.let { networkCapabilities ->
                    when {
                        networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_WIFI
                        ) -> _connectionType.update { ConnectionType.WIFI }

                        networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        ) -> _connectionType.update { ConnectionType.CELLULAR }
                    }
                }
            }

            // Losing any matching network sets DISCONNECTED; a later onAvailable sets the type
            // again.
            override fun onLost(network: Network) {
                _connectionType.update { ConnectionType.DISCONNECTED }
                super.onLost(network)
            }
        }
        this.networkCallback = networkCallback

        val request = NetworkRequest.Builder()
        request.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        connectivityManager.registerNetworkCallback(request.build(), networkCallback)
    }

    override fun stopObservingWifiConnectivity() {
        try {
            // With no stored callback, a fresh unregistered one is passed, so the framework throws
            // IllegalArgumentException, which the catch below logs.
            connectivityManager.unregisterNetworkCallback(networkCallback ?: ConnectivityManager.NetworkCallback())
            networkCallback = null
        } catch (illegalArgumentException: IllegalArgumentException) {
            Timber.e("NetworkCallback was not registered")
        }
    }
}
