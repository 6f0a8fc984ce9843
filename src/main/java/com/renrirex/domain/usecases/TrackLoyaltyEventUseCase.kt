/*
 * Passes a loyalty event, described by action, entity and entity id strings, straight to the
 * loyalty event repository.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.repositories.LoyaltyEventRepository
import javax.inject.Inject

class TrackLoyaltyEventUseCase @Inject constructor(
    private val loyaltyEventRepository: LoyaltyEventRepository
) {
    suspend fun track(action: String, entity: String, entityId: String) {
        loyaltyEventRepository.track(action, entity, entityId)
    }
}
