/*
 * Refreshes the auth token when its stored expiry has passed, then syncs the user either way.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.domain.utils.LocalDateTimeProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import org.joda.time.LocalDateTime

class UpdateRefreshTokenIfNeededUseCase @Inject constructor(
    private val authDataStore: AuthDataStore,
    private val localDateTime: LocalDateTimeProvider,
    private val userRepository: UserRepository,
    private val syncUser: SyncUserUseCase
) {

    suspend operator fun invoke() {
        // If the expiry or refresh token is absent, or its flow completes empty, the method
        // returns without syncing the user.
        val expiresIn = authDataStore.expiresIn.firstOrNull() ?: return
        val refreshToken = authDataStore.refreshToken.firstOrNull() ?: return
        val expiresInDate = LocalDateTime(expiresIn)
        // Being exactly at the expiry moment already counts as needing a refresh.
        val needToRefashToken = localDateTime.getNow() >= expiresInDate
        if (needToRefashToken) {
            userRepository.refreshToken(refreshToken)
            syncUser()
        } else {
            syncUser()
        }
    }
}
