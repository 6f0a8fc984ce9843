/*
 * Forwards the injected cast service's state flow to holder consumers.
 */
package com.renrirex.cast.state

import com.renrirex.cast.services.CastService

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

class CastStateHolderImpl @Inject constructor(private val castService: CastService) : CastStateHolder {

    /**
     * The service property is read once, when this object is constructed.
     */
    override val castState: StateFlow<CastState> = castService.castState

}
