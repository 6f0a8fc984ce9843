/*
 * Sends a stored purchase receipt, with its plan and purchase token, through the in-app purchase
 * service, then clears all three values once the send succeeds. doWork reads the first value of
 * each stored flow and stops early when there is no receipt or no loaded user. Otherwise it maps
 * the plan id to a label, sends, and passes the reply to onSendReceiptResult, which decides what
 * is cleared.
 */
package com.renrirex.billing.sync

import androidx.work.ListenableWorker
import com.renrirex.data.service.InAppPurchaseService
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

internal class SendReceiptWork @Inject constructor(
    private val authDataStore: AuthDataStore,
    private val pianoService: InAppPurchaseService,
    private val userRepository: UserRepository,
) {

    suspend fun doWork(): ListenableWorker.Result {
        Timber.i("SendReceiptWork started")

        val receipt = authDataStore.recipe.firstOrNull()
        val planId = authDataStore.subscriptionPlan.firstOrNull()
        // A missing token is sent as an empty string rather than stopping the send.
        val purchaseToken = authDataStore.purchaseToken.firstOrNull().orEmpty()

        // Nothing stored to send
        if (receipt == null) {
            // Reports success, so nothing is sent and no retry is requested.
            return ListenableWorker.Result.success()
        }

        val userResult = userRepository.user.value
        if (userResult !is Result.Success) {
            return ListenableWorker.Result.failure()
        }

        val formattedPlan = planLabel(planId)

        val response = pianoService.sendReceipt(
            receipt,
            "com.renrirex.selrivik.membership",
            formattedPlan,
            purchaseToken,
        )

        return onSendReceiptResult(response)
    }

    /**
     * Only the two known ids pass through; for example, null or "weekly" both become "".
     */
    private fun planLabel(planId: String?): String = when (planId) {
        "annual" -> "annual"
        "monthly" -> "monthly"
        else -> ""
    }

    private suspend fun onSendReceiptResult(
        sendReceiptResult: Result<Unit>,
    ): ListenableWorker.Result {
        if (sendReceiptResult !is Result.Success) {
            return ListenableWorker.Result.failure()
        }

        // The stored data is cleared only after a successful send, so a failed send keeps it for
        // the next run.
        authDataStore.removeReceipt()
        authDataStore.removeSubscriptionPlan()
        authDataStore.removePurchaseToken()
        return ListenableWorker.Result.success()
    }
}
