/*
 * Answers unlock requests by checking the in-memory cache first and calling the remote service
 * only when the id is not there. A successful remote check stores the id in the cache, so later
 * calls for that id return Unlocked without a network request. The repository passes on the
 * cache's flow unchanged, so observers see each newly unlocked id.
 */
package com.zendevia.player.common.widget.gateway.data

import com.zendevia.player.common.widget.gateway.domain.GatewayRepository
import com.zendevia.player.common.widget.gateway.domain.model.GatewayUnlockResult
import kotlinx.coroutines.flow.StateFlow

internal class GatewayRepositoryImpl(
    private val cache: GatewayCache,
    private val remoteService: GatewayRemoteService,
): GatewayRepository {

    override val unlockedIdsStateFlow: StateFlow<List<String>> = cache.cacheStateFlow

    override fun isUnlocked(id: String): Boolean = cache.isUnlocked(id)

    override suspend fun unlockGateway(id: String, password: String): GatewayUnlockResult {
        if (isUnlocked(id)) {
            return GatewayUnlockResult.Unlocked
        }

        val passwordCheckResult = remoteService.validatePassword(id, password)
        // Both 400 and 401 become WrongPassword, so callers cannot tell them apart; only a success
        // updates the cache.
        return when (passwordCheckResult) {
            is GatewayRemoteService.GatewayUnlockResult.Error.InvalidPassword,
            is GatewayRemoteService.GatewayUnlockResult.Error.Unauthorized -> GatewayUnlockResult.Error.WrongPassword
            is GatewayRemoteService.GatewayUnlockResult.Error.UnknownError -> GatewayUnlockResult.Error.UnknownError(passwordCheckResult.e)
            is GatewayRemoteService.GatewayUnlockResult.Success -> {
                cache.storeUnlocked(id)
                GatewayUnlockResult.Unlocked
            }
        }
    }
}
