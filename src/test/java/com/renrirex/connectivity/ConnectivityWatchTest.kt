/*
 * Drives the Wi-Fi connectivity watch under Robolectric. The start use case registers the
 * service's network callback with the shadowed ConnectivityManager. The test then calls that
 * callback's onAvailable and onLost itself, for a network whose shadowed capabilities report
 * Wi-Fi, and reads the outcome through a state holder built on the same service. The holder and
 * both use cases must share one service instance, and start must run before networkCallbacks is
 * read, since registration is what fills it.
 */
package com.renrirex.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.renrirex.connectivity.services.ConnectivityServiceImpl
import com.renrirex.connectivity.state.ConnectivityStateHolderImpl
import com.renrirex.connectivity.usecases.StartObservingWifiConnectivityUseCase
import com.renrirex.connectivity.usecases.StopObservingWifiConnectivityUseCase
import com.renrirex.domain.utils.ConnectionType
import com.renrirex.domain.utils.isConnected
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Connectivity watch: the use cases start and stop the service's network callback, and the state
 *  holder follows the transport the platform reports. */
@RunWith(RobolectricTestRunner::class)
class ConnectivityWatchTest {
    /**
     * The application context, whose ConnectivityManager is the same one shadowOf inspects, so
     * callbacks registered through the context passed to the use case show up here.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val manager = context.getSystemService(ConnectivityManager::class.java)

    @Test
    fun startFollowsTransportAndStopUnregisters() {
        val service = ConnectivityServiceImpl()
        val holder = ConnectivityStateHolderImpl(service)
        // Before any callback fires, the holder's starting type must count as not connected.
        assertFalse(holder.connectionType.value.isConnected())

        StartObservingWifiConnectivityUseCase(service)(context)
        val callbacks = shadowOf(manager).networkCallbacks
        // Exactly one callback is expected; a second registration would also make the single()
        // calls below fail.
        assertEquals(1, callbacks.size)

        val network = ShadowNetwork.newInstance(7)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The capabilities are set before onAvailable, so a lookup of this network during the
        // callback finds the Wi-Fi transport that WIFI is derived from.
        shadowOf(manager).setNetworkCapabilities(network, wifi)
        callbacks.single().onAvailable(network)
        assertEquals(ConnectionType.WIFI, holder.connectionType.value)
        assertTrue(holder.connectionType.value.isConnected())

        // Losing the same network sends the holder back to DISCONNECTED.
        callbacks.single().onLost(network)
        assertEquals(ConnectionType.DISCONNECTED, holder.connectionType.value)

        // Stop goes through the same service, and networkCallbacks is read again from the shadow
        // to see the removal.
        StopObservingWifiConnectivityUseCase(service)()
        assertTrue(shadowOf(manager).networkCallbacks.isEmpty())
        // A second stop finds no registered callback: logged, not thrown.
        StopObservingWifiConnectivityUseCase(service)()
    }
}
