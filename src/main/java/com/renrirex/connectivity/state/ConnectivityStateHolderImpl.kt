/*
 * Exposes the connectivity service's connection type flow to holders without transforming it.
 */
package com.renrirex.connectivity.state

import com.renrirex.connectivity.services.ConnectivityService
import com.renrirex.domain.utils.ConnectionType
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class ConnectivityStateHolderImpl @Inject constructor(
    connectivityService: ConnectivityService
) : ConnectivityStateHolder {

    /**
     * Read once, at construction, from the service's property.
     */
    override val connectionType: StateFlow<ConnectionType> = connectivityService.connectionType
}
