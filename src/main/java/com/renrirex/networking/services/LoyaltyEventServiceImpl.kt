package com.renrirex.networking.services

import com.renrirex.data.service.LoyaltyEventService
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.endpoints.LoyaltyEventEndpoint
import com.renrirex.networking.models.request.LoyaltyEventProcessRequest
import com.renrirex.networking.services.base.NetworkingService

import java.util.concurrent.CancellationException

import javax.inject.Inject

import retrofit2.HttpException

/**
 * Implementation of [LoyaltyEventService] backed by the Retrofit [LoyaltyEventEndpoint] and the
 * shared [GbnTokenRecoveryManager] (call is made via [GbnTokenRecoveryManager.executeWithRetryOnUnauthorized]).
 *
 * A non-successful response is thrown as [HttpException] and, like any other exception, folded into
 * `Result.Error` via [ErrorHandler.getError]; a [CancellationException] is always rethrown.
 *
 * @param endpoint Retrofit service interface for the event call.
 * @param tokenRecoveryManager Runs the call with the bearer token and retries it on unauthorized responses.
 * @param errorHandler Maps exceptions to the error carried by `Result.Error`.
 */
class LoyaltyEventServiceImpl @Inject constructor(
    private val endpoint: LoyaltyEventEndpoint,
    private val tokenRecoveryManager: GbnTokenRecoveryManager,
    private val errorHandler: ErrorHandler
) : NetworkingService(), LoyaltyEventService {
    override suspend fun processEvent(
        bearerToken: String,
        action: String,
        entity: String,
        entityId: String
    ): Result<Unit> {
        return try {
            // The success check below applies to the response left after any unauthorized retry,
            // not to the first attempt.
            val response = tokenRecoveryManager.executeWithRetryOnUnauthorized(bearerToken) { token ->
                val requestBody = LoyaltyEventProcessRequest(action = action, entity = entity, entityId = entityId)
                // Uses the lambda's token rather than bearerToken, so a retried attempt sends
                // whichever token the manager supplies.
                endpoint.processEvent("Bearer $token", requestBody)
            }

            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                // Throwing sends HTTP error statuses through the same errorHandler mapping as
                // network failures.
                throw HttpException(response)
            }
        } catch (exception: Exception) {
            // Coroutine cancellation must propagate; catching Exception would otherwise turn it
            // into Result.Error.
            if (exception is CancellationException) throw exception

            val error = errorHandler.getError(exception)
            Result.Error(error)
        }
    }
}
