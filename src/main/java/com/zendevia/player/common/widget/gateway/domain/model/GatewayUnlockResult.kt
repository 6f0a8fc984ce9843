/*
 * Unlock outcome: success, a rejected password, or any other failure carrying its Throwable so
 * callers can branch exhaustively.
 */
package com.zendevia.player.common.widget.gateway.domain.model

sealed interface GatewayUnlockResult {

    object Unlocked : GatewayUnlockResult

    sealed interface Error : GatewayUnlockResult {
        object WrongPassword : Error
        data class UnknownError(val e: Throwable) : Error
    }
}
