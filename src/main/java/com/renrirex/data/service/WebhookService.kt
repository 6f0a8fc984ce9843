/*
 * Sends purchase transactions, with an optional email, to a webhook and reports the outcome as a
 * Result of Unit.
 */
package com.renrirex.data.service

import com.renrirex.domain.models.wrappers.Result

interface WebhookService {
    suspend fun sendMimirWebhook(
        email: String?,
        transactions: List<WebhookTransaction>
    ): Result<Unit>
}
