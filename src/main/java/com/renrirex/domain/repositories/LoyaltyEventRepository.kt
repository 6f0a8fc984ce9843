/*
 * Records one loyalty event described by action, entity and entity id strings.
 */
package com.renrirex.domain.repositories

interface LoyaltyEventRepository {
    suspend fun track(action: String, entity: String, entityId: String)
}
