/*
 * Tracks whether a VPN network is up and how long it has been connected. start registers the
 * instance as a connectivity callback. onAvailable, onLost and the timeSpentOnVpn getter all pass
 * through the synchronized networkChange. That method either disables the SDK through stateManager
 * when the kill switch applies, or adds timer time to the running total. Reading timeSpentOnVpn
 * drains that total, and close unregisters the callback.
 */
package io.dravoza.dna.core.system

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import io.dravoza.dna.core.State
import io.dravoza.dna.core.analytics.Timer
import io.dravoza.dna.core.context.bean.AutoStartable
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import java.lang.ref.WeakReference

@DnaBean
internal class VpnObserverApi21AndHigher(
    connectivityManager: ConnectivityManager,
    private val stateManager: StateManager,
    private val killOnVpnConnection: Boolean,
    isVpnConnected: Boolean,
    private val timer: Timer = Timer()
) : ConnectivityManager.NetworkCallback(),
    AutoStartable,
    VpnObserver,
    AutoCloseable {

    /**
     * Held weakly so the observer does not keep the manager alive; once it is collected, start and
     * close do nothing.
     */
    private val weakConnectivityManager: WeakReference<ConnectivityManager> = WeakReference(connectivityManager)

    /**
     * Volatile so that writes from the callback thread are seen by readers outside the lock; it
     * starts from the value passed to the constructor.
     */
    @Volatile
    override var isVpnConnected: Boolean = isVpnConnected
        private set

    @Volatile
    private var timeSpentOnVpnInMs: Long = 0

    override val timeSpentOnVpn: Float
        @Synchronized
        get() {
            // Calling networkChange with the current state first adds the still-open interval if a
            // VPN is up. The total is then converted to seconds and reset, for example 2500 ms
            // gives 2.5f and leaves 0. Both methods lock the same monitor, and that lock is
            // reentrant.
            networkChange(isVpnConnected)
            return (timeSpentOnVpnInMs / 1000.0f).also { timeSpentOnVpnInMs = 0 }
        }

    override fun start() {
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(
                level,
                "[NETWORK][VPN] Initial network -> vpnConnected:$isVpnConnected killOnVpnConnection:$killOnVpnConnection",
                null,
                arrayOf(LogScope.MISC)
            )
            Logger.sink.write(level, "[DNA]", log)
        }
        val connectivityManager = weakConnectivityManager.get()
        // Removing the default NOT_VPN capability and asking for internet-capable VPN transport
        // limits the callbacks to VPN networks.
        connectivityManager?.registerNetworkCallback(
            NetworkRequest.Builder()
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                .build(),
            this
        )
    }

    override fun onAvailable(network: Network) {
        networkChange(true)
    }

    override fun onLost(network: Network) {
        networkChange(false)
    }

    @Synchronized
    fun networkChange(vpnConnected: Boolean) {
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(
                level,
                "[NETWORK][VPN] Vpn changed -> isVpnConnected:$vpnConnected",
                null,
                arrayOf(LogScope.MISC)
            )
            Logger.sink.write(level, "[DNA]", log)
        }

        // When the kill switch fires, neither isVpnConnected nor the accumulated time is updated.
        if (killOnVpnConnection && vpnConnected) {
            if (Logger.shouldLog(level)) {
                val log = Logger.logBuilder.makeFullLog(
                    level,
                    "[NETWORK][VPN] Vpn kill switch -> shutdown sdk",
                    null,
                    arrayOf(LogScope.MISC)
                )
                Logger.sink.write(level, "[DNA]", log)
            }
            stateManager.updateState(State.DEFINITELY_DISABLED)
        } else {
            // Time is added only if the previous state was connected; otherwise the timer is read
            // and the value dropped, so disconnected time is never counted.
            if (isVpnConnected) {
                timeSpentOnVpnInMs += timer.elapsedMillis()
            } else {
                timer.elapsedMillis()
            }
            // The state is assigned after the accounting, so each interval is judged by the state
            // that held during it.
            isVpnConnected = vpnConnected
        }
    }

    override fun close() {
        // Does nothing if the manager has already been collected.
        weakConnectivityManager.get()?.unregisterNetworkCallback(this)
    }
}
