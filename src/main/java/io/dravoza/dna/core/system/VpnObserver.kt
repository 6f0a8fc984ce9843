/*
 * Read-only view of VPN connection state and accumulated VPN time.
 */
package io.dravoza.dna.core.system

interface VpnObserver {
    val isVpnConnected: Boolean
    val timeSpentOnVpn: Float
}
