/*
 * Represents the three ways a passkey login can end.
 */
package com.galvanex.authentication.domain.usecase

import com.renrirex.data.service.GbnIdentityAuthResponse

sealed interface PasskeyLoginOutcome {
    data class Success(val authResponse: GbnIdentityAuthResponse) : PasskeyLoginOutcome
    data object Cancelled : PasskeyLoginOutcome
    /**
     * errorId defaults to null when the failure has no numeric error code.
     */
    data class Failed(val message: String, val errorId: Int? = null) : PasskeyLoginOutcome
}
