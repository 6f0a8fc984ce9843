/*
 * Sends a loyalty tracking event to LoyaltyEventService, authenticated with the access token
 * currently held in AuthDataStore.
 */
package com.renrirex.data.repositories

import android.util.Log
import com.renrirex.data.service.LoyaltyEventService
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.repositories.LoyaltyEventRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class LoyaltyEventRepositoryImpl @Inject constructor(
    private val authDataStore: AuthDataStore,
    private val loyaltyEventService: LoyaltyEventService
) : LoyaltyEventRepository {

    override suspend fun track(action: String, entity: String, entityId: String) {
        Log.d("Loyalty EVENT : ", "tracking started")

        // Takes only the current token value; when it is null, the event is dropped without error
        // and the service is never called.
        val token = authDataStore.gbnAccessToken.first() ?: return

        Log.d("AuthDebug", "Token available: ${token.isNotBlank()}")

        loyaltyEventService.processEvent(token, action, entity, entityId)
    }
}
