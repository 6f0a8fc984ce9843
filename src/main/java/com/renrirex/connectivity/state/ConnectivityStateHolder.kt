/*
 * Read-only view of the current connection type as a state flow.
 */
package com.renrirex.connectivity.state

import com.renrirex.domain.utils.ConnectionType
import kotlinx.coroutines.flow.StateFlow

interface ConnectivityStateHolder {
    val connectionType: StateFlow<ConnectionType>
}
