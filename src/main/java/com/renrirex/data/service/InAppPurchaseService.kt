/*
 * Pairs a suspending receipt upload with a plain, non-suspending URL lookup per entry point.
 */
package com.renrirex.data.service

import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.domain.models.wrappers.Result

interface InAppPurchaseService {
    /**
     * Only purchaseToken may be null.
     */
    suspend fun sendReceipt(receipt: String, productId: String, plan: String, purchaseToken: String?): Result<Unit>
    fun getAuthenticationUrl(entryPoint: AuthenticationEntryPoint): String
}
