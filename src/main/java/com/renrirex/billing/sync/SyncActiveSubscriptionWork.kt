/*
 * Decides whether to report the user's active purchases to a webhook, and sends them when it does.
 * doWork first requires a logged-in user, then branches on a persisted "webhook sent" flag. Before
 * the flag is set, it sends only a non-empty purchase list. After the flag is set, it sends the
 * list, even an empty one, only when the process is below the STARTED state. sendWebhook sets that
 * flag only on a successful response, so it controls both branches.
 */
package com.renrirex.billing.sync

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.ListenableWorker
import com.renrirex.billing.ActivePurchase
import com.renrirex.billing.BillingService
import com.renrirex.core.preferences.OnboardingPreferences
import com.renrirex.data.service.WebhookService
import com.renrirex.data.service.WebhookTransaction
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.usecases.GetUserEmailUseCase
import com.renrirex.domain.usecases.GetUserIdUseCase
import com.renrirex.domain.usecases.SyncUserUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import timber.log.Timber

class SyncActiveSubscriptionWork @Inject constructor(
    private val billingService: BillingService,
    private val webhookService: WebhookService,
    private val authDataStore: AuthDataStore,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val getUserEmailUseCase: GetUserEmailUseCase,
    private val syncUserUseCase: SyncUserUseCase,
    private val onboardingPreferences: OnboardingPreferences
) {
    suspend fun doWork(): ListenableWorker.Result {
        return try {
            // A flow that emits nothing counts as logged out, which ends the run with success.
            val isLoggedIn = authDataStore.isLoggedIn.firstOrNull() ?: false
            if (!isLoggedIn) {
                Timber.d("[MimirWebhook] Skipping sync; user is not logged in")
                return ListenableWorker.Result.success()
            }
            // This flag only becomes true through sendWebhook after a Result.Success.
            if (onboardingPreferences.isMimirWebhookSent()) {
                Timber.d("[MimirWebhook] already sent, skipping")
                // The process lifecycle may only be read on the main thread
                val isInForeground = withContext(Dispatchers.Main.immediate) {
                    ProcessLifecycleOwner.get().lifecycle.currentState
                        .isAtLeast(Lifecycle.State.STARTED)
                }
                if (isInForeground) {
                    Timber.d("[MimirWebhook] empty record")
                    return ListenableWorker.Result.success()
                }
                Timber.d("[MimirWebhook] SyncActiveSubscriptionWork started")
                val activePurchases = billingService.queryActivePurchases()
                sendWebhook(activePurchases)
                return ListenableWorker.Result.success()
            }
            Timber.d("[MimirWebhook] SyncActiveSubscriptionWork started")
            val activePurchases = billingService.queryActivePurchases()
            // Returning here leaves the flag unset, so the next run queries purchases again.
            if (activePurchases.isEmpty()) {
                Timber.d("[MimirWebhook] empty record")
                return ListenableWorker.Result.success()
            }
            sendWebhook(activePurchases)
            ListenableWorker.Result.success()
        } catch (e: Exception) {
            Timber.e(e, "[MimirWebhook] Error querying/sending active purchases")
            ListenableWorker.Result.failure()
        }
    }

    private suspend fun sendWebhook(activePurchases: List<ActivePurchase>) {
        // A blank email is treated the same as a missing one.
        var email = getUserEmailUseCase().firstOrNull()?.takeIf { it.isNotBlank() }
        if (email == null) {
            // syncUserUseCase is called at most once per send, and the email is then read again.
            // If it is still missing, null is passed to the webhook.
            syncUserUseCase()
            email = getUserEmailUseCase().firstOrNull()?.takeIf { it.isNotBlank() }
        }

        val transactions = activePurchases.map {
            WebhookTransaction(
                purchaseToken = it.purchaseToken,
                orderId = it.orderId,
                productId = it.productId,
                packageName = it.packageName,
                purchaseTime = it.purchaseTime,
                purchaseState = it.purchaseState,
                quantity = it.quantity,
                autoRenewing = it.autoRenewing,
                acknowledged = it.acknowledged
            )
        }

        // An error response is only logged and does not throw, so doWork still returns success,
        // and the flag stays unset for a later run.
        when (val result = webhookService.sendMimirWebhook(email, transactions)) {
            is Result.Success -> {
                Timber.d("[MimirWebhook] Webhook sent successfully")
                onboardingPreferences.setMimirWebhookSent()
            }
            is Result.Error -> Timber.e("[MimirWebhook] Failed to send webhook: ${result.error}")
            Result.Loading -> Unit
        }
    }
}
