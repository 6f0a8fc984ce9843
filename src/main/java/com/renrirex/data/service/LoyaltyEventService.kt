/*
 * processEvent takes a bearer token plus action, entity and entityId strings, and returns Result.
 */
package com.renrirex.data.service

import com.renrirex.domain.models.wrappers.Result

interface LoyaltyEventService {
    suspend fun processEvent(
        bearerToken: String,
        action: String,
        entity: String,
        entityId: String,
    ): Result<Unit>
}
