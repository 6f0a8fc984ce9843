/*
 * Reports store purchase transactions to the identity API's payment-record endpoint. The full URL
 * is built from the injected base URL. The request runs through nativeTokenRecoveryManager, which
 * supplies the session and access tokens to the block. Each WebhookTransaction is converted to a
 * MimirWebhookTransaction before sending. Any completed call yields Success(Unit), and any
 * exception other than cancellation becomes an Error through errorHandler.
 */
package com.renrirex.networking.services

import com.renrirex.networking.di.RetrofitModule.IdentityApiBaseUrl
import com.renrirex.data.service.WebhookService
import com.renrirex.data.service.WebhookTransaction
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.endpoints.WebhookEndpoint
import com.renrirex.networking.models.request.MimirReceipt
import com.renrirex.networking.models.request.MimirWebhookRequest
import com.renrirex.networking.models.request.MimirWebhookTransaction
import com.renrirex.networking.services.base.NetworkingService

import java.util.concurrent.CancellationException

import javax.inject.Inject

public class WebhookServiceImpl @Inject constructor(
    private val webhookEndpoint: WebhookEndpoint,
    private val nativeTokenRecoveryManager: NativeTokenRecoveryManager,
    private val errorHandler: ErrorHandler,
    @IdentityApiBaseUrl private val identityApiBaseUrl: String
) : NetworkingService(), WebhookService {

    override suspend fun sendMimirWebhook(
        email: String?,
        transactions: List<WebhookTransaction>
    ): Result<Unit> =
        try {
            // The path is appended with no separator, so the injected base URL must end with '/'.
            val fullUrl = "${identityApiBaseUrl}gbnid/api/v1/selrivik/payments/record/google"

            // The tokens come from the manager, not from the caller. A null access token is sent
            // as an empty string.
            nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(null) { resolvedSessionToken, resolvedAccessToken ->
                requestWrapper {
                    webhookEndpoint.sendMimirWebhook(
                        url = fullUrl,
                        sessionToken = resolvedSessionToken,
                        accessToken = resolvedAccessToken ?: "",
                        request = MimirWebhookRequest(
                            email = email,
                            platform = "android",
                            transactions = transactions.map { tx -> tx.toMimirTransaction() }
                        )
                    )
                }
            }
            // The response body is not inspected, so reaching this line counts as success.
            Result.Success(Unit)
        } catch (e: Exception) {
            // Cancellation must propagate to the calling coroutine
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }

    /**
     * Copies every receipt field across unchanged and tags the transaction with the "google" store
     * value.
     */
    private fun WebhookTransaction.toMimirTransaction() = MimirWebhookTransaction(
        receipt = MimirReceipt(
            orderId = orderId,
            packageName = packageName,
            productId = productId,
            purchaseTime = purchaseTime,
            purchaseState = purchaseState,
            stateStatus = when (purchaseState) {
                // The raw purchaseState number is also sent. Here 0, 1 and 2 get names, and any
                // other value such as 3 becomes "UNKNOWN".
                0 -> "UNSPECIFIED_STATE"
                1 -> "PURCHASED"
                2 -> "PENDING"
                else -> "UNKNOWN"
            },
            purchaseToken = purchaseToken,
            quantity = quantity,
            autoRenewing = autoRenewing,
            acknowledged = acknowledged
        ),
        "google"
    )
}
