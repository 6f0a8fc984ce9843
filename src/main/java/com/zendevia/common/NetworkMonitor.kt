package com.zendevia.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Tells whether the device currently has an internet connection, now and as it changes. */
class NetworkMonitor(private val context: Context) {
    private val networkAvailable by lazy {
        MutableStateFlow(isNetworkAvailable()).also { state ->
            context.getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        state.value = true
                    }

                    override fun onLost(network: Network) {
                        state.value = isNetworkAvailable()
                    }
                },
            )
        }
    }

    /** Whether the device is online; its value changes when the default network comes or goes. */
    val networkAvailableStateFlow: StateFlow<Boolean>
        get() = networkAvailable

    fun isNetworkAvailable(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
