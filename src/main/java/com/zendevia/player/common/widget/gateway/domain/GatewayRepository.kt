/*
 * Contract for unlocking gateways by id and password, exposing the unlocked ids as observable
 * state plus a synchronous check.
 */
package com.zendevia.player.common.widget.gateway.domain

import com.zendevia.player.common.widget.gateway.domain.model.GatewayUnlockResult
import kotlinx.coroutines.flow.StateFlow

internal interface GatewayRepository {

    val unlockedIdsStateFlow: StateFlow<List<String>>

    suspend fun unlockGateway(id: String, password: String): GatewayUnlockResult

    fun isUnlocked(id: String): Boolean
}
